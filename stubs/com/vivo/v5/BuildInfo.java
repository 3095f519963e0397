package com.vivo.v5;

/** Stand-in for the web engine SDK (outside code, served by no registry): its build constants. */
public final class BuildInfo {
    private BuildInfo() {
    }

    public static long getSdkVerCode() {
        return 0L;
    }

    public static String getSdkVerNumber() {
        return "0";
    }
}
