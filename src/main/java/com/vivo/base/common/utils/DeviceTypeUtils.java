/*
 * Reports device traits. It reads a device type string from a platform class found by reflection
 * and checks whether that type is foldable. It also checks whether the app's build flavor, cached
 * in a static field, is the pad flavor.
 */
package com.vivo.base.common.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public abstract class DeviceTypeUtils {
    private static final String TAG = "DeviceTypeUtils";

    public static String flavor = "";

    public static String getDeviceType() {
        String deviceType = "";
        try {
            Class<?> clz = Class.forName("android.util.FtDeviceInfo");
            Method method = clz.getDeclaredMethod("getDeviceType");
            method.setAccessible(true);

            // getDeviceType is static, so invoke gets a null receiver; any failure leaves the
            // empty string.
            deviceType = (String) method.invoke(null);
        } catch (Exception e) {
            VTouchLog.verbose(TAG, "FtDeviceInfo getDeviceType ex: " + e.getMessage());
        }

        return deviceType;
    }

    public static boolean isFoldable() {
        return "foldable".equalsIgnoreCase(getDeviceType());
    }

    public static boolean isPadProduct() {
        // The flavor is only looked up while empty, so a failed lookup is retried on each call.
        if (TextUtils.isEmpty(flavor)) {
            try {
                Class<?> buildClass = ReflectUtils.loadClass("com.vivo.vtouch.BuildConfig");
                flavor = (String) ReflectUtils.getStaticFieldValue(buildClass, "FLAVOR");
            } catch (Exception e) {
                VTouchLog.verbose(TAG, "isInScreenProduct.exception = " + e.getMessage());
            }
        }

        VTouchLog.info(TAG, "isInScreenProduct.sFlavor = " + flavor);

        return !TextUtils.isEmpty(flavor) && flavor.equals("pad");
    }
}
