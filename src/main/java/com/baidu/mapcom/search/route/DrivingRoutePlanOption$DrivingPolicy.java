package com.baidu.mapcom.search.route;

/**
 * getInt() returns the value to use, not ordinal(). The values are distinct single bits with a gap
 * from 16 to 256.
 */
public enum DrivingRoutePlanOption$DrivingPolicy {
	/*
	 * 推荐路线
	 */
	ECAR_TEC_RECOMMEND(1),
	/*
	 * 高速优先
	 */
	ECAR_HIGH_SPEED_FIRST(2),
	/*
	 * 避开高速
	 */
	ECAR_AVOID_HIGH_SPEED(4),
	/*
	 * 避收费
	 */
	ECAR_FEE_FIRST(8),
	/*
	 * 躲避拥堵
	 */
	ECAR_AVOID_JAM(16), 
	/*
	 * 最短用时
	 */
	ECAR_TIME_FIRST(256);

	private int value;

	private DrivingRoutePlanOption$DrivingPolicy(int value) {
		this.value = value;
	}

	/**
	 * 
	 * @return the value of DrivingPolicy
	 */
	public int getInt() {
		return this.value;
	}
}
