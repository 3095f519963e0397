/*
 * Reads three device identifiers: the IMEI of SIM slot 0, a storage chip id and a VAID. Each is
 * kept in a static field that starts as "unknown". Each getter returns the stored value once it is
 * non-empty and not "unknown"; otherwise it queries again, so failures and empty results are
 * retried on the next call instead of being kept. The storage id tries its sources in order: two
 * reflective calls on Android P and later, then sysfs files read through readFileLine, which gives
 * "" rather than throwing.
 */
package com.vivo.base.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.identifier.IdentifierManager;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

public abstract class DeviceUtils {
    /**
     * The strings "unknown" and "" both mean the value was not found yet; only other values make
     * the getters return early.
     */
    private static String imei = "unknown";
    private static String ufsId = "unknown";
    private static String vaid = "unknown";

    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei) && !"unknown".equals(imei)) {
            return imei;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        // If getImei throws SecurityException, the message is logged and the field keeps its
        // earlier value. The first failing call therefore returns "unknown", while a call after an
        // empty result returns "".
        try {
            imei = tm.getImei(0);
        } catch (SecurityException e) {
            VTouchLog.error("DeviceUtils", "getImei: " + e.getMessage());
        }
        // A null from TelephonyManager becomes "", so the method never returns null. Because ""
        // counts as empty, the next call asks again.
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }
        return imei;
    }

    public static String getStorageId() {
        if (TextUtils.isEmpty(ufsId) || "unknown".equals(ufsId)) {
            // Vendor API first on Android P and later, then the sysfs nodes
            String storageId = "";
            if (Build.VERSION.SDK_INT >= 28) {
                storageId = getUfsIdForP();
                if (TextUtils.isEmpty(storageId)) {
                    storageId = getEmmcIdForP();
                }
            }
            if (TextUtils.isEmpty(storageId)) {
                storageId = getStorageIdFromSysfs();
            }
            // Only a non-empty id is stored. The "unknown" returned below is not stored, so every
            // source is tried again on the next call.
            if (!TextUtils.isEmpty(storageId)) {
                ufsId = storageId;
                return storageId;
            }
            return "unknown";
        }
        return ufsId;
    }

    private static String getEmmcIdForP() {
        if (Build.VERSION.SDK_INT < 28) {
            return "";
        }
        String emmcId = "";
        try {
            // The hidden framework class is reached by reflection. A missing class or method, or a
            // failed call, is logged and leaves the result as "".
            emmcId = (String) Class.forName("android.util.FtDeviceInfo").getMethod("getEmmcId").invoke(null);
        } catch (Exception e) {
            VTouchLog.error("DeviceUtils", "getEmmcIdForAndroidP failed " + e);
        }
        return emmcId;
    }

    private static String getUfsIdForP() {
        if (Build.VERSION.SDK_INT < 28) {
            return "";
        }
        String id = "";
        try {
            id = (String) Class.forName("android.util.FtDeviceInfo").getMethod("getUFSId").invoke(null);
        } catch (Exception e) {
            VTouchLog.error("DeviceUtils", "getUFSIdForAndroidP failed " + e);
        }
        return id;
    }

    /**
     * The UFS node is read first, and the eMMC CID node only when it gives nothing. readFileLine
     * never returns null, so the trim cannot throw.
     */
    private static String getStorageIdFromSysfs() {
        String storageId = readFileLine("/sys/ufs/ufsid");
        if (TextUtils.isEmpty(storageId)) {
            storageId = readFileLine("/sys/block/mmcblk0/device/cid").trim();
            VTouchLog.error("DeviceUtils", "getEmmcId error ");
        }
        return storageId;
    }

    public static String getVaid(Context context) {
        if (!TextUtils.isEmpty(vaid) && !"unknown".equals(vaid)) {
            return vaid;
        }
        // A null VAID is turned into "" and, as with the IMEI, is asked for again on the next
        // call.
        vaid = IdentifierManager.getVAID(context);
        if (TextUtils.isEmpty(vaid)) {
            vaid = "";
        }
        return vaid;
    }

    /**
     * Gives only the first line of the file, trimmed. Any exception, such as a missing or
     * unreadable file, or an empty file, gives "". Both readers are closed in finally, and close
     * failures are only printed.
     */
    private static String readFileLine(String path) {
        String value = "";
        FileReader reader = null;
        LineNumberReader lineReader = null;
        try {
            reader = new FileReader(path);
            lineReader = new LineNumberReader(reader);
            String temp = lineReader.readLine();
            if (temp != null) {
                value = temp.trim();
            }
            return value;
        } catch (Exception ex) {
            VTouchLog.error("DeviceUtils", "readFile " + path + " error! " + ex.getMessage());
            return value;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (lineReader != null) {
                try {
                    lineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
