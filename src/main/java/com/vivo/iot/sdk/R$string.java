/*
 * Integer resource identifiers for the app's string resources, referenced by field name.
 */
package com.vivo.iot.sdk;

public final class R$string {
    public static int app_name = 2131755040;

    public static int start_scanning = 2131755669;

    public static int stop_scanning = 2131755671;

    private R$string() {
    }
}
