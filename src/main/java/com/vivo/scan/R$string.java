/*
 * Holds a static int resource id for app_name, assigned once at class load.
 */
package com.vivo.scan;

public final class R$string {
    private R$string() {}

    public static int app_name;

    static {
        app_name = 2131755040;
    }
}
