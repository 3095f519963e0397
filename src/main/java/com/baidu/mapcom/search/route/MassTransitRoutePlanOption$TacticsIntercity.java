package com.baidu.mapcom.search.route;

/**
 * getInt() returns the value to use. The values run from 3 to 10, so ordinal() is always 3 lower.
 */
public enum MassTransitRoutePlanOption$TacticsIntercity {
	/*
	 * 最短出行时间
	 */
	ETRANS_LEAST_TIME(3),
	/*
	 * 最长出行时间
	 */
	ETRANS_MOST_TIME(4),
	/*
	 * 最早出发
	 */
	ETRANS_START_EARLY(5),
	/*
	 * 最迟出发
	 */
	ETRANS_START_LATE(6),
	/*
	 * 价格从低到高排序
	 */
	ETRANS_PRICE_INC(7),
	/*
	 * 价格从高到低排序
	 */
	ETRANS_PRICE_DES(8),
	/*
	 * 距离我最近
	 */
	ETRANS_NEAREST_ME(9),
	/*
	 * 推荐路线
	 */
	ETRANS_TEC_RECOMMEN(10);
	private int value;

	private MassTransitRoutePlanOption$TacticsIntercity(int value) {
		this.value = value;
	}

	// @formatter:off
	/**
	 * 
	 * @return the value of TacticsIntercity
	 */
	// @formatter:on
	public int getInt() {
		return this.value;
	}
}
