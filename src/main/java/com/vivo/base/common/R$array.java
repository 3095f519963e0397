/*
 * Holds one array resource ID, 0x7f030000, as a non-final static field.
 */
package com.vivo.base.common;

public final class R$array {
    public static int ScrollArrayDefault = 0x7f030000;

    private R$array() {
    }
}
