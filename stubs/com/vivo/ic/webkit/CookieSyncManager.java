package com.vivo.ic.webkit;

import android.content.Context;

/** Stand-in for the web-container SDK (outside code, served by no registry): its cookie sync start-up, handing the call to the system android.webkit.CookieSyncManager. */
public final class CookieSyncManager {
    private CookieSyncManager() {
    }

    @SuppressWarnings("deprecation")
    public static void createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
    }
}
