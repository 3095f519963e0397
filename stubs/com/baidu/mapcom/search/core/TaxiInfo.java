// Stand-in for the map SDK class of this name (the SDK is not served by any registry under the
// com.baidu.mapcom package). Only what the project's result classes under com/baidu/mapcom/search use.
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxiInfo implements Parcelable {
    protected TaxiInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<TaxiInfo> CREATOR = new Parcelable.Creator<TaxiInfo>() {
        @Override
        public TaxiInfo createFromParcel(Parcel source) {
            return new TaxiInfo(source);
        }

        @Override
        public TaxiInfo[] newArray(int size) {
            return new TaxiInfo[size];
        }
    };
}
