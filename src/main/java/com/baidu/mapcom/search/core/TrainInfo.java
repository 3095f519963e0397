/*
 * Train leg details on top of TransitBaseInfo, carried in a Parcel: travel duration and train
 * number.
 */
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainInfo extends TransitBaseInfo {
    private double duration;
    private String trainNo;

    protected TrainInfo(Parcel paramParcel) {
        // The superclass part is consumed first, then the duration and the train number.
        super(paramParcel);

        this.duration = paramParcel.readDouble();
        this.trainNo = paramParcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // Same sequence as the constructor: the superclass first, then the double and the string.
        super.writeToParcel(paramParcel, paramInt);

        paramParcel.writeDouble(duration);
        paramParcel.writeString(trainNo);
    }

    /**
     * Android finds this static field by name when unparceling.
     */
    public static final Parcelable.Creator<TrainInfo> CREATOR = new Parcelable.Creator<TrainInfo>() {
        @Override
        public TrainInfo createFromParcel(Parcel source) {
            return new TrainInfo(source);
        }

        @Override
        public TrainInfo[] newArray(int size) {
            return new TrainInfo[size];
        }
    };
}
