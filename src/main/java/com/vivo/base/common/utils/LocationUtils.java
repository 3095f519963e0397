/*
 * Returns the device's last cached location fix, preferring the network provider over GPS among
 * the enabled providers. It returns null when the location service is unavailable, when neither
 * provider is enabled, or when no fix is cached.
 */
package com.vivo.base.common.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.List;

public abstract class LocationUtils {

    public static Location getLastKnownLocation(Context context) {
        new HashMap<String, String>();
        Location location = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> allProviders = null;
        try {
            // getProviders(true) lists only enabled providers; a null LocationManager makes this
            // call throw the NullPointerException caught below.
            allProviders = lm.getProviders(true);
        } catch (NullPointerException e) {
            VTouchLog.errorWithThrowable("NavigationUtils", "geExitFormatGPSValue: NullPointerException ", e);
            return null;
        }
        String locationProvider = null;
        // Network is checked first, so GPS is used only when the network provider is disabled.
        if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            VTouchLog.debug("NavigationUtils", "geExitFormatGPSValue locationProvider is null");
        }
        if (locationProvider != null) {
            location = lm.getLastKnownLocation(locationProvider);
        }
        return location;
    }
}
