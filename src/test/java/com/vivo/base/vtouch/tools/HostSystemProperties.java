package com.vivo.base.vtouch.tools;

import java.util.Map;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The host's part of a start: each Java system property given as -Dpersist.*=value becomes the
 * Android system property of that name before the application is created, as a device's
 * setprop would (e.g. -Dpersist.scan.rule.debugUrl=http://127.0.0.1:PORT).
 */
public final class HostSystemProperties implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            if (String.valueOf(e.getKey()).startsWith("persist.")) {
                ShadowSystemProperties.override((String) e.getKey(), (String) e.getValue());
            }
        }
    }
}
