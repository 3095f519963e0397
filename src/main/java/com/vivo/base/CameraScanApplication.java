package com.vivo.base;

import com.vivo.vivostitcher.lifecycle.ComponentApplication;

/** The camera-scan module's application: gives the camera and scan code the Application. */
public class CameraScanApplication extends ComponentApplication {
    private static CameraScanApplication instance;

    public static CameraScanApplication getInstance() {
        return instance;
    }

    @Override
    public int level() {
        return 1003;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
