package com.vivo.base;

/** Process-wide status flags; keep-alive spares the process from the traffic-limit stop. */
public class AppStatus {
    private static final AppStatus INSTANCE = new AppStatus();
    private volatile boolean keepAlive;

    public static AppStatus getInstance() {
        return INSTANCE;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }
}
