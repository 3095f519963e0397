/*
 * Groups the driving routes, taxi estimates and future-time driving results of one route search,
 * and carries them through a Parcel as three typed lists written and read in the same order. Each
 * list element is rebuilt through its own CREATOR: DrivingRouteLine, TaxiInfo and
 * FutureDrivingInfo.
 */
package com.baidu.mapcom.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.search.core.SearchResult;
import com.baidu.mapcom.search.core.TaxiInfo;

import java.util.ArrayList;
import java.util.List;

public final class DrivingRouteResult extends SearchResult implements Parcelable {

    /**
     * 包含的Route列表
     */
    private List routes = new ArrayList();

    /**
     * 预计的打车信息
     */
    private List taxiInfos;

    /**
     * 未来时间的驾车路线规划结果
     */
    private List futureDrivingInfos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count followed by each element, so the reading side
        // knows how many elements to rebuild.
        dest.writeTypedList(routes);
        dest.writeTypedList(taxiInfos);
        dest.writeTypedList(futureDrivingInfos);
    }

    /**
     * readTypedList fills a list that must already exist. routes is created by its field
     * initializer, which runs before this body, and the other two lists are created just before
     * their reads. The read order (routes, taxiInfos, futureDrivingInfos) must match
     * writeToParcel.
     */
    protected DrivingRouteResult(Parcel in) {
        in.readTypedList(routes, DrivingRouteLine.CREATOR);
        taxiInfos = new ArrayList();
        in.readTypedList(taxiInfos, TaxiInfo.CREATOR);
        futureDrivingInfos = new ArrayList();
        in.readTypedList(futureDrivingInfos, FutureDrivingInfo.CREATOR);
    }

    public static final Parcelable.Creator<DrivingRouteResult> CREATOR = new Parcelable.Creator<DrivingRouteResult>() {
        @Override
        public DrivingRouteResult createFromParcel(Parcel source) {
            return new DrivingRouteResult(source);
        }

        @Override
        public DrivingRouteResult[] newArray(int size) {
            return new DrivingRouteResult[size];
        }
    };

}
