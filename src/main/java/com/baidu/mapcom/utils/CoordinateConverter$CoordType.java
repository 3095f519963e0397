package com.baidu.mapcom.utils;

/**
 * Ordinals follow declaration order, from GPS as 0 to BD09MC as 3.
 */
public enum CoordinateConverter$CoordType {
	GPS,     // 原始gps坐标
	COMMON,  // 国测局加密坐标
	BD09LL,  // 百度经纬度坐标系
	BD09MC   // 百度墨卡托坐标系
}
