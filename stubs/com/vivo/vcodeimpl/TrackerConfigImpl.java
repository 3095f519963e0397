package com.vivo.vcodeimpl;

import android.content.Context;

import com.vivo.vcode.TrackerConfig;
import com.vivo.vcodeimpl.identifier.IIdentifier;

/**
 * Stand-in for the analytics SDK's configuration (outside code): what TrackerConfig.init was
 * handed; the module id is the app's package name.
 */
public final class TrackerConfigImpl {
    private static final TrackerConfigImpl INSTANCE = new TrackerConfigImpl();

    private TrackerConfigImpl() {
    }

    public static TrackerConfigImpl getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return TrackerConfig.getContext();
    }

    public IIdentifier getIdentifier() {
        return TrackerConfig.getIdentifier();
    }

    public String getModuleId() {
        Context context = getContext();
        return context == null ? null : context.getPackageName();
    }
}
