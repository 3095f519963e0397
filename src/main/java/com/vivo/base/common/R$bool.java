/*
 * Holds boolean resource IDs under the upper half 0x7f05, numbered 0x7f050000 through 0x7f050003
 * in field-name order.
 */
package com.vivo.base.common;

public final class R$bool {
    public static int abc_action_bar_embed_tabs = 0x7f050000;
    public static int abc_allow_stacked_button_bar = 0x7f050001;
    public static int abc_config_actionMenuItemAllCaps = 0x7f050002;
    public static int mtrl_btn_textappearance_all_caps = 0x7f050003;

    private R$bool() {
    }
}
