/*
 * Route node with a name, a LatLng location and a uid, passed in a Parcel; the station type in
 * BusLineResult builds on it.
 */
package com.baidu.mapcom.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.model.LatLng;

/**
 * 路线节点信息类
 */
public class RouteNode implements Parcelable {

    private String name;
    private LatLng location;
    private String uid;

    protected RouteNode(Parcel paramParcel) {
        this.name = paramParcel.readString();
        // location goes through writeValue and readValue, which also carry null, and needs
        // LatLng's class loader to rebuild it.
        this.location = ((LatLng) paramParcel.readValue(LatLng.class.getClassLoader()));
        this.uid = paramParcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order name, location, uid must match the Parcel constructor.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.name);
        paramParcel.writeValue(this.location);
        paramParcel.writeString(this.uid);
    }

    public static final Parcelable.Creator<RouteNode> CREATOR = new Parcelable.Creator<RouteNode>() {
        @Override
        public RouteNode createFromParcel(Parcel source) {
            return new RouteNode(source);
        }

        @Override
        public RouteNode[] newArray(int size) {
            return new RouteNode[size];
        }
    };
}
