package com.vivo.vcodeimpl.config;

/**
 * Stand-in for the analytics SDK's network switches (outside code; the first commit calls it under
 * the decompiled name com.vivo.vcodeimpl.config.b_2: f = isGzipEnabled). Bodies go uncompressed.
 */
public final class NetConfig {
    private NetConfig() {
    }

    public static boolean isGzipEnabled() {
        return false;
    }
}
