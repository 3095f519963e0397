/*
 * Holds the driving routes and taxi estimates for one future travel time, using the same two-list
 * parcel layout as the first two lists of DrivingRouteResult. DrivingRouteResult rebuilds its
 * future list through this CREATOR.
 */
package com.baidu.mapcom.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.search.core.TaxiInfo;

import java.util.ArrayList;
import java.util.List;

public final class FutureDrivingInfo implements Parcelable {

    /**
     * 包含的Route列表
     */
    private List routes = new ArrayList();

    /**
     * 预计未来时间的打车信息
     */
    private List taxiInfos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(routes);
        dest.writeTypedList(taxiInfos);
    }

    /**
     * routes comes from the field initializer, so only taxiInfos has to be created before
     * readTypedList fills it. The reads follow the write order: routes, then taxiInfos.
     */
    protected FutureDrivingInfo(Parcel in) {
        in.readTypedList(routes, DrivingRouteLine.CREATOR);
        taxiInfos = new ArrayList();
        in.readTypedList(taxiInfos, TaxiInfo.CREATOR);
    }

    public static final Parcelable.Creator<FutureDrivingInfo> CREATOR = new Parcelable.Creator<FutureDrivingInfo>() {
        @Override
        public FutureDrivingInfo createFromParcel(Parcel source) {
            return new FutureDrivingInfo(source);
        }

        @Override
        public FutureDrivingInfo[] newArray(int size) {
            return new FutureDrivingInfo[size];
        }
    };

}
