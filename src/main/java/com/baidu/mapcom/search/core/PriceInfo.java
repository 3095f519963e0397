/*
 * Price type code and amount, in a form that can travel in a Parcel.
 */
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceInfo implements Parcelable {
    private int priceType;
    private double amount;

    protected PriceInfo(Parcel paramParcel) {
        // The int comes first, then the double. writeToParcel uses the same order, and reordering
        // either side would misread both values.
        this.priceType = paramParcel.readInt();
        this.amount = paramParcel.readDouble();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(priceType);
        paramParcel.writeDouble(amount);
    }

    /**
     * Android finds this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<PriceInfo> CREATOR = new Parcelable.Creator<PriceInfo>() {
        @Override
        public PriceInfo createFromParcel(Parcel source) {
            return new PriceInfo(source);
        }

        @Override
        public PriceInfo[] newArray(int size) {
            return new PriceInfo[size];
        }
    };
}
