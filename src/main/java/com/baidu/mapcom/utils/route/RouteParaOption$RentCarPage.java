package com.baidu.mapcom.utils.route;

/**
 * The trailing comma after rent_car_vip is legal Java and adds no constant.
 */
public enum RouteParaOption$RentCarPage {
	
	rent_car_main,    // 租车主页面
	rent_car_taxi,    // 的士页面
	rent_car_express, // 快车页面
	rent_car_vip,     // 大客户页面
}
