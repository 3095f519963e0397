package com.vivo.v5.webkit;

/**
 * Stand-in for the web engine SDK (outside code, served by no registry): its switch between the separately installed
 * engine and the system WebView. No engine is installed here, so the system path is always taken.
 */
public final class V5Loader {
    private V5Loader() {
    }

    public static boolean useV5() {
        return false;
    }
}
