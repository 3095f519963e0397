// Stand-in for the map SDK class of this name (the SDK is not served by any registry under the
// com.baidu.mapcom package). Only what the project's result classes under com/baidu/mapcom/search use.
package com.baidu.mapcom.search.route;

import android.os.Parcel;

import com.baidu.mapcom.search.core.RouteLine;
import com.baidu.mapcom.search.core.RouteStep;

public final class MassTransitRouteLine extends RouteLine<RouteStep> {
    protected MassTransitRouteLine(Parcel in) {
        super(in);
    }
}
