/*
 * Coach leg details on top of TransitBaseInfo, carried in a Parcel: distance, departure and
 * arrival times, and the coach number.
 */
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class CoachInfo extends TransitBaseInfo {

    private double distance;
    private String departureTime;
    private String arrivalTime;
    private String coachNo;
    
    protected CoachInfo(Parcel paramParcel) {
        // The superclass part is read first, then the four fields here. writeToParcel writes them
        // in the same order, and the two must stay in step.
        super(paramParcel);

        this.distance = paramParcel.readDouble();
        this.departureTime = paramParcel.readString();
        this.arrivalTime = paramParcel.readString();
        this.coachNo = paramParcel.readString();
    }
    
    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // Writing the superclass part first matches the constructor, which reads it through super
        // before its own fields.
        super.writeToParcel(paramParcel, paramInt);
        
        paramParcel.writeDouble(distance);
        paramParcel.writeString(departureTime);
        paramParcel.writeString(arrivalTime);
        paramParcel.writeString(coachNo);
    }
    
    public static final Parcelable.Creator<CoachInfo> CREATOR = new Parcelable.Creator<CoachInfo>() {

      @Override
      public CoachInfo createFromParcel(Parcel source) {
        return new CoachInfo(source);
      }

      @Override
      public CoachInfo[] newArray(int size) {
        return new CoachInfo[size];
      }

    };
}
