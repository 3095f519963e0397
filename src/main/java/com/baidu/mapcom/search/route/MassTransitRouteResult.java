/*
 * Carries the outcome of a mass transit route search through a Parcel: start and end nodes, a taxi
 * estimate, the total duration and a list of route lines. writeToParcel and the package-private
 * Parcel constructor handle these five fields in the same order. CREATOR, the public entry point
 * for unmarshalling, calls that constructor.
 */
package com.baidu.mapcom.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.search.core.SearchResult;
import com.baidu.mapcom.search.core.TaxiInfo;
import com.baidu.mapcom.search.core.TransitResultNode;

import java.util.ArrayList;
import java.util.List;

public final class MassTransitRouteResult extends SearchResult implements Parcelable {

    /**
     * 起点
     */
    private TransitResultNode startNode;
    /**
     * 终点
     */
    private TransitResultNode endNode;

    /*
     * 打车信息
     */
    private TaxiInfo taxiInfo;

    /**
     * 方案（查询的方案）耗时
     */
    private int totalDuration;

    /**
     * 包含的Route列表
     */
    private List routes;

    /**
     * 构造函数
     * 
     * @param in
     *            The Parcel
     */
    MassTransitRouteResult(Parcel in) {
        // Each readParcelable gets the class loader of the declared type so the class named in the
        // parcel can be found. A null written by writeParcelable comes back as null.
        startNode = in.readParcelable(TransitResultNode.class.getClassLoader());
        endNode = in.readParcelable(TransitResultNode.class.getClassLoader());
        taxiInfo = in.readParcelable(TaxiInfo.class.getClassLoader());
        totalDuration = in.readInt();
        // routes is always a fresh non-null list, because readList appends into the list it is
        // given. Its elements are read with the MassTransitRouteLine class loader.
        routes = new ArrayList();
        in.readList(routes, MassTransitRouteLine.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startNode, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(endNode, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(taxiInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeInt(totalDuration);
        // writeList writes each route through writeValue, which tags it with its kind so readList
        // can rebuild it.
        dest.writeList(routes);
    }

    public static final Parcelable.Creator<MassTransitRouteResult> CREATOR = new Parcelable.Creator<MassTransitRouteResult>() {
        @Override
        public MassTransitRouteResult createFromParcel(Parcel source) {
            return new MassTransitRouteResult(source);
        }

        @Override
        public MassTransitRouteResult[] newArray(int size) {
            return new MassTransitRouteResult[size];
        }
    };

}
