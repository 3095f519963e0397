/*
 * Integer resource identifiers for the views the test screen looks up by id.
 */
package com.vivo.iot.sdk;

public final class R$id {
    public static int start = 2131296629;

    public static int stop = 2131296633;

    public static int zzk_test_text = 2131296748;

    private R$id() {
    }
}
