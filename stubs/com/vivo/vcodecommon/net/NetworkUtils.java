package com.vivo.vcodecommon.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vivo.vcode.TrackerConfig;

/** Stand-in for the analytics SDK's network helper (outside code): subtype of the active network, -1 if none. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static int getNetWorkSubType() {
        Context context = TrackerConfig.getContext();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info == null ? -1 : info.getSubtype();
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
