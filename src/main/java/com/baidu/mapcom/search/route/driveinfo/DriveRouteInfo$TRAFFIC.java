/*
 * Five traffic levels, each mapped to a fixed integer code, 0 through 4, that getInt returns.
 */
package com.baidu.mapcom.search.route.driveinfo;

public enum DriveRouteInfo$TRAFFIC {
	NO_CONGESTION(0),
	UNBLOCKED(1), 	// 畅通
	SLOWLY(2), 		// 缓慢
	CONGESTION(3), 	// 拥堵
	BLOCKED(4);		// 非常拥堵
	
	private int value;
	
	DriveRouteInfo$TRAFFIC(int value) {
		this.value = value;
	}
	
	public int getInt() {
		return this.value;
	}
}
