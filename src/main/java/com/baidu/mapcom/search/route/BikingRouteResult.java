package com.baidu.mapcom.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.search.core.SearchResult;

import java.util.List;

public class BikingRouteResult extends SearchResult implements Parcelable {

    /**
     * Routes are written with writeList, which tags each element's type through writeValue.
     * Reading them needs readList with a class loader that can resolve those types.
     */
    private List routes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(routes);
    }

    public static final Parcelable.Creator<BikingRouteLine> CREATOR = new Parcelable.Creator<BikingRouteLine>() {
        @Override
        public BikingRouteLine createFromParcel(Parcel source) {
            return new BikingRouteLine(source);
        }

        @Override
        public BikingRouteLine[] newArray(int size) {
            return new BikingRouteLine[size];
        }
    };

}
