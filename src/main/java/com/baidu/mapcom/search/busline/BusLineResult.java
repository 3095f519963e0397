/*
 * Search result for one bus line that crosses process boundaries as a Parcel. The constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR is how Android rebuilds
 * instances. Changing one side without the other misaligns every later field.
 */
package com.baidu.mapcom.search.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.search.core.RouteNode;
import com.baidu.mapcom.search.core.RouteStep;
import com.baidu.mapcom.search.core.SearchResult;

import java.util.Date;
import java.util.List;

/**
 * 公交路线查询结果类
 */
public class BusLineResult extends SearchResult implements Parcelable {
    /**
     * Android looks up this static field by name to unparcel the class.
     */
    public static final Creator<BusLineResult> CREATOR = new Creator<BusLineResult>() {
        @Override
        public BusLineResult createFromParcel(Parcel parcel) {
            return new BusLineResult(parcel);
        }

        @Override
        public BusLineResult[] newArray(int i) {
            return new BusLineResult[i];
        }
    };
    /**
     * 该线路UID
     */
    private String uid = null;
    /**
     * 公交车名称
     */
    private String lineName = null;
    /**
     * 是否为回路
     */
    private boolean isLoop;
    /**
     * 首车时间
     */
    private Date startTime;
    /**
     * 末车时间
     */
    private Date endTime;
    /**
     * 公交公司   
     */
    private String company;
    /**
     * 站点
     */
    private List busStations = null;
    /**
     * 路程方案
     */
    private List busSteps = null;
    /**
     * 描述信息
     */
    private String remark = null;

    BusLineResult(Parcel in) {
        this.uid = in.readString();
        this.lineName = in.readString();
        // writeValue boxes isLoop, so it is read back as a Boolean and unboxed.
        this.isLoop = ((Boolean) in.readValue(Boolean.class
                .getClassLoader()));
        // Dates go through writeValue, which stores them as Serializable, so readValue returns a
        // Date object.
        this.startTime = ((Date) in.readValue(Date.class
                .getClassLoader()));
        this.endTime = ((Date) in.readValue(Date.class
                .getClassLoader()));
        this.company = in.readString();
        
        // The class loaders let the lists' elements be rebuilt as station and step types.
        this.busStations = in.readArrayList(BusStation.class
                .getClassLoader());
        this.busSteps = in.readArrayList(RouteStep.class
                .getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must stay in step with the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uid);
        parcel.writeString(this.lineName);
        parcel.writeValue(this.isLoop);
        parcel.writeValue(this.startTime);
        parcel.writeValue(this.endTime);
        parcel.writeString(this.company);
        parcel.writeList(this.busStations);
        parcel.writeList(this.busSteps);
    }
    
    /**
     * 公交车路程信息类
     */
    public static class BusStep extends RouteStep {
        protected BusStep() {
            super(null);            
        }
    }
    
    /**
     * 公交车站点信息类
     */
    public static class BusStation extends RouteNode {
        protected BusStation() {
            super(null);         
        }
    }

}
