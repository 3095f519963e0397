/*
 * Transit result endpoint with a type code, a name and a LatLng location, carried in a Parcel.
 */
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.model.LatLng;

public class TransitResultNode implements Parcelable {
	private int nodeType;
	private String name = null;
	private LatLng location = null;

	protected TransitResultNode(Parcel paramParcel) {
		// Reads the type code, name and location in the order writeToParcel writes them.
		this.nodeType = paramParcel.readInt();
		this.name = paramParcel.readString();
		// readValue restores a null location as null, and the LatLng class loader lets a non-null
		// one be rebuilt.
		this.location = ((LatLng) paramParcel.readValue(LatLng.class
				.getClassLoader()));
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel paramParcel, int paramInt) {
		paramParcel.writeInt(this.nodeType);
		paramParcel.writeString(this.name);
		paramParcel.writeValue(this.location);
	}

	public static final Parcelable.Creator<TransitResultNode> CREATOR = new Parcelable.Creator<TransitResultNode>() {
		@Override
		public TransitResultNode createFromParcel(Parcel source) {
			return new TransitResultNode(source);
		}

		@Override
		public TransitResultNode[] newArray(int size) {
			return new TransitResultNode[size];
		}
	};

}
