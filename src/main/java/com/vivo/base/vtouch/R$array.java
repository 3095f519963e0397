/*
 * Holds the IDs of the app's array resources under type byte 0x03, with entries 0 to 2 in
 * alphabetical order.
 */
package com.vivo.base.vtouch;

public final class R$array {
    public static int ScrollArrayDefault = 0x7F030000;
    public static int grab_mall_activitys = 0x7F030001;
    public static int grab_mall_package = 0x7F030002;

    private R$array() {
    }
}
