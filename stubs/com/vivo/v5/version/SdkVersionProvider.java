package com.vivo.v5.version;

/**
 * Stand-in for the web engine SDK (outside code, served by no registry): its version code. The first-commit code imports it as
 * version.SdkVersionProvider; it stands here under the SDK's package.
 */
public final class SdkVersionProvider {
    private SdkVersionProvider() {
    }

    public static int getVersionCode() {
        return 0;
    }
}
