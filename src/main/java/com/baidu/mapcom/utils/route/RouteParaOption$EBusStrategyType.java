package com.baidu.mapcom.utils.route;

/**
 * Ordinals follow declaration order, from bus_time_first as 0 to bus_recommend_way as 4.
 */
public enum RouteParaOption$EBusStrategyType {
	bus_time_first,    //时间优先
	bus_transfer_little,  //少换乘
	bus_walk_little,   //少步行
	bus_no_subway,     //不坐地铁
	bus_recommend_way  //推荐
}
