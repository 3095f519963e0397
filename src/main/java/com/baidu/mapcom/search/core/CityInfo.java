/*
 * City name and numeric code that can be passed in a Parcel; CREATOR rebuilds it through the
 * protected constructor.
 */
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class CityInfo implements Parcelable {

  /**
   * Reads the string and then the int, the same order writeToParcel writes them.
   */
  protected CityInfo(Parcel paramParcel) {
    this.cityName = paramParcel.readString();
    this.cityCode = paramParcel.readInt();
  }
  
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt) {
    paramParcel.writeString(this.cityName);
    paramParcel.writeInt(this.cityCode);
  }

  public String cityName;
  public int cityCode;
  
  /**
   * Android finds this static field by name when unparceling.
   */
  public static final Parcelable.Creator<CityInfo> CREATOR = new Parcelable.Creator<CityInfo>() {

    @Override
    public CityInfo createFromParcel(Parcel source) {
      return new CityInfo(source);
    }

    @Override
    public CityInfo[] newArray(int size) {
      return new CityInfo[size];
    }

  };
  
}
