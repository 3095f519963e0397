/*
 * Builds a map from EXIF tag names to string values: GPS position, make, model and capture times.
 * It then writes the whole map into an image file. The put methods only fill the caller's HashMap
 * and return quietly when it is null. writeExifToFile opens the file with ExifInterface, sets
 * every entry and saves, returning false at the first step that fails. Because the map is raw,
 * every key and value must be a String, or the casts in writeExifToFile throw.
 */
package com.vivo.base.common.utils;

import android.location.Location;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public abstract class ExifUtils {
    // Degrees, minutes and seconds as EXIF rationals; seconds kept to thousandths
    private static String toExifRational(double d) {
        StringBuilder buf = new StringBuilder();
        // The sign is dropped here, since the hemisphere travels in the Ref tags. Each part is
        // truncated, not rounded. For 22.5: degrees 22, minutes 1350 - 1320 = 30, seconds (1800 -
        // 1800) * 1000 = 0, giving "22/1,30/1,0/1000".
        double absValue = Math.abs(d);
        int degreeInt = (int) absValue;
        double minutes = (absValue * 60.0d) - (60.0d * ((double) degreeInt));
        int minuteInt = (int) minutes;
        int secondInt = (int) (((minutes * 60.0d) - (((double) minuteInt) * 60.0d)) * 1000.0d);
        buf.setLength(0);
        buf.append(degreeInt);
        buf.append("/1,");
        buf.append(minuteInt);
        buf.append("/1,");
        buf.append(secondInt);
        buf.append("/1000");
        return buf.toString();
    }

    public static void putGpsInfo(Location loc, HashMap hashInfo) {
        if (hashInfo == null || loc == null) {
            VTouchLog.error("ExifUtils", "-hashInfo or location null");
            return;
        }
        double latitude = loc.getLatitude();
        double longitude = loc.getLongitude();
        // The letters come from the sign, and the rational holds the absolute value. For example,
        // -33.9 gives "S" with 33 whole degrees.
        String latitudeRef = latitude > 0.0d ? "N" : "S";
        String longitudeRef = longitude > 0.0d ? "E" : "W";
        String dmsLatitude = toExifRational(latitude);
        String dmsLongitude = toExifRational(longitude);
        hashInfo.put("GPSLatitude", dmsLatitude);
        hashInfo.put("GPSLongitude", dmsLongitude);
        hashInfo.put("GPSLatitudeRef", latitudeRef);
        hashInfo.put("GPSLongitudeRef", longitudeRef);
    }

    public static void putMake(String info, HashMap hashInfo) {
        if (hashInfo == null) {
            return;
        }
        hashInfo.put("Make", info);
    }

    public static void putModel(String info, HashMap hashInfo) {
        if (hashInfo == null) {
            return;
        }
        hashInfo.put("Model", info);
    }

    /**
     * The DateTime tags take the capture time in currentTimeZone, daylight saving included; the
     * GPS tags take it in UTC. For example, 08:00 at UTC+8 gives a GPS time of 00:00.
     */
    public static void putDateTime(long captureTime, TimeZone currentTimeZone, HashMap hashInfo) {
        if (hashInfo == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(currentTimeZone);
        String date = format.format(new Date(captureTime));
        // The same formatter is switched to UTC, so the second string shows the same instant as
        // the first, only in another zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcDate = format.format(new Date(captureTime));
        // The pattern has a single space between date and time. Index 0 is therefore the
        // "yyyy-MM-dd" part and index 1 the "HH:mm:ss" part.
        String gpsDateStamp = utcDate.split(" ")[0];
        String gpsTimeStamp = utcDate.split(" ")[1];
        hashInfo.put("GPSDateStamp", gpsDateStamp);
        hashInfo.put("GPSTimeStamp", gpsTimeStamp);
        hashInfo.put("DateTime", date);
        hashInfo.put("DateTimeOriginal", date);
        hashInfo.put("DateTimeDigitized", date);
    }

    public static boolean writeExifToFile(String path, HashMap hashInfo) {
        ExifInterface exifInterface;
        // A null or empty map, or an empty path, returns false without opening the file.
        if (hashInfo == null || TextUtils.isEmpty(path) || hashInfo.isEmpty()) {
            return false;
        }
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            VTouchLog.error("ExifUtils", "setExifByPath ex: " + e.getMessage());
            exifInterface = null;
        }
        if (exifInterface == null) {
            return false;
        }
        // HashMap has no fixed iteration order, but each tag is set once, so the order does not
        // change the result.
        for (Map.Entry entry : (Set<Map.Entry>) hashInfo.entrySet()) {
            exifInterface.setAttribute((String) entry.getKey(), (String) entry.getValue());
        }
        try {
            // Nothing is written to the file until this call; an IOException here turns into
            // false.
            exifInterface.saveAttributes();
        } catch (IOException e) {
            VTouchLog.error("ExifUtils", "setExifByPath: save error");
            return false;
        }
        return true;
    }
}
