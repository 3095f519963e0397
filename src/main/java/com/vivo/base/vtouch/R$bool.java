/*
 * Holds the IDs of the app's boolean resources under type byte 0x05, with four entries numbered 0
 * to 3 in alphabetical order.
 */
package com.vivo.base.vtouch;

public final class R$bool {
    public static int abc_action_bar_embed_tabs = 0x7F050000;
    public static int abc_allow_stacked_button_bar = 0x7F050001;
    public static int abc_config_actionMenuItemAllCaps = 0x7F050002;
    public static int mtrl_btn_textappearance_all_caps = 0x7F050003;

    private R$bool() {
    }
}
