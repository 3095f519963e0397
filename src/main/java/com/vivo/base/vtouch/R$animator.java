/*
 * Holds the integer IDs of the app's animator resources, one static non-final field each, under
 * package byte 0x7F and type byte 0x02, with entries numbered 0x00 to 0x0F in alphabetical field
 * order.
 */
package com.vivo.base.vtouch;

public final class R$animator {
    /**
     * Entry 0 here and entry 0 in the animation IDs differ only in the type byte: 0x7F020000
     * versus 0x7F010000.
     */
    public static int camera_function_bg = 0x7F020000;
    public static int design_appbar_state_list_animator = 0x7F020001;
    public static int design_fab_hide_motion_spec = 0x7F020002;
    public static int design_fab_show_motion_spec = 0x7F020003;
    public static int mtrl_btn_state_list_anim = 0x7F020004;
    public static int mtrl_btn_unelevated_state_list_anim = 0x7F020005;
    public static int mtrl_card_state_list_anim = 0x7F020006;
    public static int mtrl_chip_state_list_anim = 0x7F020007;
    public static int mtrl_extended_fab_change_size_motion_spec = 0x7F020008;
    public static int mtrl_extended_fab_hide_motion_spec = 0x7F020009;
    public static int mtrl_extended_fab_show_motion_spec = 0x7F02000A;
    public static int mtrl_extended_fab_state_list_animator = 0x7F02000B;
    public static int mtrl_fab_hide_motion_spec = 0x7F02000C;
    public static int mtrl_fab_show_motion_spec = 0x7F02000D;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7F02000E;
    public static int mtrl_fab_transformation_sheet_expand_spec = 0x7F02000F;

    /**
     * The private constructor blocks instantiation, so only the static fields are read.
     */
    private R$animator() {
    }
}
