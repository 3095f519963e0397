package com.vivo.vcode;

import android.content.Context;

import com.vivo.vcodeimpl.identifier.IIdentifier;

/** Stand-in for the analytics SDK's configuration entry (outside code): it keeps what init hands it. */
public final class TrackerConfig {
    private static Context context;
    private static IIdentifier identifier;

    private TrackerConfig() {
    }

    public static void init(Context appContext, boolean debug, IIdentifier ids) {
        context = appContext;
        identifier = ids;
    }

    public static Context getContext() {
        return context;
    }

    public static IIdentifier getIdentifier() {
        return identifier;
    }
}
