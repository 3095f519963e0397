/*
 * Carries a list of cycling routes as a search result through a Parcel. The list is written with
 * writeList and read back into a fresh ArrayList using the BikingRouteLine class loader.
 */
package com.baidu.mapcom.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult extends SearchResult implements Parcelable {

    private List routes;

    public BikingRouteResult() {
    }

    /**
     * readList appends into an existing list, so a new ArrayList is created first. The class
     * loader lets each element's Parcelable class be found when it is read back.
     */
    protected BikingRouteResult(Parcel in) {
        routes = new ArrayList();
        in.readList(routes, BikingRouteLine.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(routes);
    }

    public static final Parcelable.Creator<BikingRouteResult> CREATOR = new Parcelable.Creator<BikingRouteResult>() {
        @Override
        public BikingRouteResult createFromParcel(Parcel source) {
            return new BikingRouteResult(source);
        }

        @Override
        public BikingRouteResult[] newArray(int size) {
            return new BikingRouteResult[size];
        }
    };

}
