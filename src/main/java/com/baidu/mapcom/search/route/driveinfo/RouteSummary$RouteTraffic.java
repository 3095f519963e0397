/*
 * Two constants with no fields; their ordinals are CONGESTION 0 and BLOCKED 1.
 */
package com.baidu.mapcom.search.route.driveinfo;

public enum RouteSummary$RouteTraffic {
	CONGESTION,
	BLOCKED
}
