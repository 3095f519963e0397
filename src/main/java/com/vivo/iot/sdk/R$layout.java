/*
 * Integer resource identifier for the layout the test screen inflates.
 */
package com.vivo.iot.sdk;

public final class R$layout {
    public static int activity_base_sdk = 2131492893;

    private R$layout() {
    }
}
