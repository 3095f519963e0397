package com.baidu.mapcom.search.route;

/**
 * getInt() returns the value to use. The values start at 0 and skip 1, so they do not match
 * ordinal().
 */
public enum MassTransitRoutePlanOption$TacticsIncity {
	/*
	 * 推荐路线
	 */
	EBUS_TEC_RECOMMEND(0),
	/*
	 * 时间短 少换乘
	 */
	EBUS_TRANSFER_FIRST(2),
	/*
	 * 少步行
	 */
	EBUS_WALK_FIRST(3),
	/*
	 * 不坐地铁
	 */
	EBUS_NO_SUBWAY(4),
	/*
	 * 时间短
	 */
	EBUS_TIME_FIRST(5),
	/*
	 * 地铁优先
	 */
	EBUS_SUBWAY_FIRST(6);

	private int value;

	private MassTransitRoutePlanOption$TacticsIncity(int value) {
		this.value = value;
	}

	// @formatter:off
	/**
	 * 
	 * @return the value of TacticsIncity
	 */
	// @formatter:on
	public int getInt() {
		return this.value;
	}
}
