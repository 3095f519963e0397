package com.baidu.mapcom.utils;

/**
 * No explicit values, so ordinal() follows declaration order; only appending keeps existing
 * ordinals.
 */
public enum CommonUtil$CType {
	
	WGS,	// gps坐标
	GCJ,   	// 国测局坐标
	BD09LL 	// 百度经纬度坐标
}
