/*
 * Wraps a single LatLng location as a route-planning node that can be sent through a Parcel; the
 * location is the only field written and read.
 */
package com.baidu.mapcom.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.model.LatLng;

public class PlanNode implements Parcelable {

    private LatLng location = null;

    protected PlanNode(Parcel in) {
        // readValue returns Object, hence the cast. A null location is written by writeValue as a
        // null tag and comes back as null.
        location = (LatLng) in.readValue(LatLng.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(location);
    }

    public static final Parcelable.Creator<PlanNode> CREATOR = new Parcelable.Creator<PlanNode>() {
        @Override
        public PlanNode createFromParcel(Parcel source) {
            return new PlanNode(source);
        }

        @Override
        public PlanNode[] newArray(int size) {
            return new PlanNode[size];
        }
    };

}
