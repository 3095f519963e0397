package com.vivo.iot.sdk.rx;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * rxjava 1.x asks the system class loader for android.os.Build$VERSION; under Robolectric that is
 * the plain android-all, whose static init calls a native method. Registered in
 * robolectric.properties (instrumentedPackages + shadows) for RxBus users.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
