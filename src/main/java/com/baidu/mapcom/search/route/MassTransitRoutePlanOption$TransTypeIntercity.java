package com.baidu.mapcom.search.route;

/**
 * getInt() returns the value to use. Here the values 0 to 3 happen to equal ordinal(), but that
 * should not be relied on.
 */
public enum MassTransitRoutePlanOption$TransTypeIntercity {
	/*
	 * 查询策略：TRAIN_FIRST，火车出行优先
	 */
	ETRANS_TRAIN_FIRST(0),
	/*
	 * 查询策略：PLANE_FIRST，飞机出行优先
	 */
	ETRANS_PLANE_FIRST(1),
	/*
	 * 查询策略：COACH_FIRST，汽车出行优先
	 */
	ETRANS_COACH_FIRST(2),
	/*
	 * 所有交通方式
	 */
	ETRANS_MASS_ALL(3);

	private int value;

	private MassTransitRoutePlanOption$TransTypeIntercity(int value) {
		this.value = value;
	}

	// @formatter:off
	/**
	 * 
	 * @return the value of TransTypeIntercity
	 */
	// @formatter:on
	public int getInt() {
		return this.value;
	}
}
