package com.vivo.vcodecommon;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;

/** Stand-in for the analytics SDK's device helper (outside code): slot index of the data SIM, -1 if unknown. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getMainSim(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return "-1";
        }
        return String.valueOf(SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultDataSubscriptionId()));
    }
}
