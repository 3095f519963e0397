package com.baidu.mapcom.search.route;

/**
 * getType() returns the value to use. NO_FUTURE_TIME is -1 and declared last, so ordinal() never
 * matches it.
 */
public enum DrivingRoutePlanOption$FutureTravelType {
	/*
	 * 预计出发时间
	 */
	FUTURE_DEPARTURE_TIME(0),
	/*
	 * 预计到达时间
	 */
	FUTURE_ARRIVAL_TIME(1),
	/*
	 * 预计出发时间。多条
	 */
	FUTURE_DEPARTURE_TIMES(2), 
	/*
	 * 不开启未来特征
	 */
	NO_FUTURE_TIME(-1);

	private int value;

	private DrivingRoutePlanOption$FutureTravelType(int value) {
		this.value = value;
	}

	/**
	 * 
	 * @return the value of FutureTravelType
	 */
	public int getType() {
		return this.value;
	}
}
