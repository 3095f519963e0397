/*
 * Turns a delivery-tracking JSON message into express fields, detail links and a list of logistics
 * status entries, which callers read back through the getters. dataParse first reads the top-level
 * code, msg and totalStat. It then reads the "data" object and builds one DeliveryStatusBean per
 * logisticsStatus element. The beans are sorted newest first, and the newest time is copied into
 * mTime. Each bean parses its own time string into epoch milliseconds plus MM-dd and HH:mm display
 * strings, and those milliseconds alone decide the order.
 */
package com.vivo.scan.sdk.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.scan.DateUtils;
import app.scan.JsonUtils;
import app.scan.ScanLog;

public class DeliveryEntry extends BaseEntry {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;
    /**
     * 日志标识
     */
    private static final String TAG = "DeliveryEntry";
    /**
     * 消息数据： typeId: 单号类型
     */
    private String mTypeId = "";
    /**
     * 消息数据： cpCode: 快递公司码
     */
    private String mCpCode = "";
    /**
     * 消息数据： courier: 快递公司
     */
    private String mCourier = "";
    /**
     * 消息数据： expressNo: 快递单号
     */
    private String mExpressNo = "";
    /**
     * 消息数据： statusId: 快递状态
     */
    private String mStatus = "";
    /**
     * 自己添加的辅助状态参数：status描述
     */
    private String mStatusDesc = "";
    /**
     * 自己添加的辅助参数： 数据来源
     */
    private String mSource = "";
    /**
     * 消息数据： showJovi
     */
    private String mShowJovi = "";
    /**
     * 消息数据： retcode
     */
    private int mRetcode = 0;
    /**
     * 自己添加的辅助状态参数：最新物流状态的时间
     */
    private String mTime = "";
    /**
     * 消息数据： logisticsStatus:物流状态，按时间倒序排序
     */
    private List<DeliveryStatusBean> mStatuses = new ArrayList<DeliveryStatusBean>();
    /**
     * 快递详情url
     */
    private String mDetailUrl = "";
    /**
     * 消息数据： detailToH5:快递详情h5链接
     */
    private String mDetailToH5 = "";
    /**
     * 消息数据： detailToApp:快递详情app链接
     */
    private String mDetailToApp = "";
    /**
     * 消息数据： detailToFastApplication:快递详情快应用链接
     */
    private String mDetailToFastApp = "";
    /**
     * 消息数据： packageName:app包名
     */
    private String mPackageName = "";
    /**
     * 消息数据： code
     */
    private int mCode = 0;
    /**
     * 消息数据： msg
     */
    private String mMsg = "";
    /**
     * 消息数据： totalStat
     */
    private String mTotalStat = "";
    
    
    /**
     * One logistics step: its detail text and time string, plus the display parts and millisecond
     * timestamp derived from that time.
     */
    public static class DeliveryStatusBean implements Serializable,Comparable<DeliveryStatusBean>{
        /**
         * 序列化ID
         */
        private static final long serialVersionUID = 1L;
        /**
         * 快递详情
         */
        String mDetail;
        /**
         * 快递时间
         */
        String mTime;
        /**
         * 时间 MM-dd
         */
        String mOnlyDate;
        /**
         * 时间 HH:mm
         */
        String mOnlyTime;
        
        /**
         * Epoch milliseconds of mTime, or 0 while no time string has parsed; this is the only
         * value compared when sorting.
         */
        long mRawTime = 0;
        
        @Override
        public int compareTo(DeliveryStatusBean another) {
            // Ascending by timestamp, so unparsed beans (0) sort first here and, after the reverse
            // sort in dataParse, last; for example raw times 9, 0, 5 end up as 9, 5, 0.
            return Long.compare(this.mRawTime, another.mRawTime);
        }
        public DeliveryStatusBean(String detail, String time) {
            this.mDetail = detail;
            this.mTime = time;
            // Derived fields are filled at construction, so a bean is ready to sort as soon as it
            // exists.
            updateTime();
        }
        public String getDetail() {
            return mDetail;
        }
        public String getOnlyDate() {
            return mOnlyDate;
        }
        public String getOnlyTime() {
            return mOnlyTime;
        }
        public String getTime() {
            return mTime;
        }
        public void setDetail(String detail) {
            this.mDetail = detail;
        }
        public void setTime(String time) {
            this.mTime = time;
            updateTime();
        }     
        /**
         * When DateUtils.parseDate returns null, mRawTime, mOnlyDate and mOnlyTime keep their
         * previous values, which on a new bean are 0, null and null; setTime depends on this
         * method to keep all three in step with mTime.
         */
        void updateTime() {
            Date date = DateUtils.parseDate(mTime);
            if (date != null) {
                mRawTime = date.getTime();
                mOnlyDate = DateUtils.formatDate(date, "MM-dd");
                mOnlyTime = DateUtils.formatDate(date, "HH:mm");
            }
        }
    }
    
    @Override
    public boolean dataParse(String msg) {
        super.dataParse(msg);
        // Becomes true only once a "data" object has been read without an exception and its
        // retcode check passes.
        boolean isValid = false;
        try {
            // 解析JsonObject对象
            JSONObject jsonObject = new JSONObject(msg);
            // optInt and optString yield 0 and the empty string for missing keys, so absent fields
            // do not throw.
            mCode = jsonObject.optInt("code");
            mMsg = jsonObject.optString("msg");
            JSONObject totalStat = jsonObject.optJSONObject("totalStat");
            // The totalStat object is kept as raw JSON text, or the empty string when absent or
            // not an object.
            mTotalStat = totalStat != null ? totalStat.toString() : "";
            JSONObject staggerItem = jsonObject.optJSONObject("data");
            // Without a "data" object the method returns false, though code, msg and totalStat
            // have already been overwritten.
            if (staggerItem != null) {
                mTypeId = staggerItem.optString("typeId");
                mCpCode = staggerItem.optString("cpCode");
                mExpressNo = staggerItem.optString("expressNo");
                mCourier = staggerItem.optString("courier");
                mDetailToH5 = staggerItem.optString("detailToH5");
                mDetailToApp = staggerItem.optString("detailToApp");
                mDetailToFastApp = staggerItem.optString("detailToFastApplication");
                mPackageName = staggerItem.optString("packageName");
                mShowJovi = staggerItem.optString("showJovi");
                mStatus = staggerItem.optString("statusId");
                mRetcode = staggerItem.optInt("retcode");

                // 装载物流状态
                JSONArray logistics = staggerItem.optJSONArray("logisticsStatus");
                // The null check in the loop condition covers a missing or non-array
                // logisticsStatus; new beans are appended to whatever mStatuses already holds.
                for (int i = 0; logistics != null && i < logistics.length(); i++) {
                    String detail = JsonUtils.getJsonString(logistics.optJSONObject(i), "status");
                    String time = JsonUtils.getJsonString(logistics.optJSONObject(i), "time");
                    mStatuses.add(new DeliveryStatusBean(detail, time));
                }
                // 按时间倒序排序，取最新状态的时间
                if(mStatuses != null && mStatuses.size()>0) {
                    // reverseOrder inverts compareTo, putting the largest timestamp at index 0.
                    Collections.sort(mStatuses, Collections.reverseOrder());
                    // With no status entries, mTime keeps its earlier value.
                    mTime = mStatuses.get(0).mTime;
                }
                // Every retcode other than 28, including 0 when the key is absent, marks the entry
                // valid.
                isValid = mRetcode != 28;
            }
        } catch (Exception e) {
            // Malformed JSON lands here with isValid still false, because its only assignment is
            // the last step in the try block; fields set before the failure keep their new values.
            ScanLog.logError(TAG, "dataParse.exception = " + e);
        }
        return isValid;
    }
    public String getCourier() {
        return mCourier;
    }
    public String getCpCode() {
        return mCpCode;
    }
    public String getDetailToApp() {
        return mDetailToApp;
    }
    public String getDetailToFastApp() {
        return mDetailToFastApp;
    }
    public String getDetailToH5() {
        return mDetailToH5;
    }
    public String getDetailUrl() {
        return mDetailUrl;
    }
    public String getExpressNo() {
        return mExpressNo;
    }
    public String getPackageName() {
        return mPackageName;
    }
    public int getRetcode() {
        return mRetcode;
    }
    public String getShowJovi() {
        return mShowJovi;
    }
    public String getSource() {
        return mSource;
    }
    public String getStatus() {
        return mStatus;
    }
    public String getStatusDesc() {
        return mStatusDesc;
    }
    public List<DeliveryStatusBean> getStatuses() {
        // The live list is returned, so changes made through it alter this entry.
        return mStatuses;
    }
    public String getTime() {
        return mTime;
    }
    public String getTypeId() {
        return mTypeId;
    }
    public void setCourier(String courier) {
        this.mCourier = courier;
    }
    public void setExpressNo(String expressNo) {
        this.mExpressNo = expressNo;
    }
    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }
    public void setRetcode(int retcode) {
        this.mRetcode = retcode;
    }
    public void setStatus(String status) {
        this.mStatus = status;
    }
    public void setStatusDesc(String statusDesc) {
        this.mStatusDesc = statusDesc;
    }
    public void setStatuses(List<DeliveryStatusBean> statuses) {
        // Replaces the list reference as given, without sorting it or refreshing mTime.
        this.mStatuses = statuses;
    }
    public void setTime(String time) {
        // Set independently of mStatuses; a later dataParse with statuses overwrites it.
        this.mTime = time;
    }

}
