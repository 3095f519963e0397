/*
 * Flight leg details on top of TransitBaseInfo, carried in a Parcel: duration, flight number,
 * price and airline.
 */
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaneInfo extends TransitBaseInfo {
    private double duration;
    private String flightNo;
    private double price;
    private String airline;

    protected PlaneInfo(Parcel paramParcel) {
      // Reads the superclass part first, then duration, flight number, price and airline; this
      // sequence must match writeToParcel.
      super(paramParcel);

      this.duration = paramParcel.readDouble();
      this.flightNo = paramParcel.readString();
      this.price = paramParcel.readDouble();
      this.airline = paramParcel.readString();
    }

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
      // Superclass fields go out first so that the double and string pattern below lines up with
      // the constructor's reads.
      super.writeToParcel(paramParcel, paramInt);
      paramParcel.writeDouble(duration);
      paramParcel.writeString(flightNo);
      paramParcel.writeDouble(price);
      paramParcel.writeString(airline);
    }
    
    public static final Parcelable.Creator<PlaneInfo> CREATOR = new Parcelable.Creator<PlaneInfo>() {
      @Override
      public PlaneInfo createFromParcel(Parcel source) {
        return new PlaneInfo(source);
      }

      @Override
      public PlaneInfo[] newArray(int size) {
        return new PlaneInfo[size];
      }
    };
}
