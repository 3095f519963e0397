/*
 * Maps animator and motion-spec resource names to integer IDs that share the upper half 0x7f02,
 * read as non-final static fields through the class name, with values rising in name order.
 */
package com.vivo.base.common;

public final class R$animator {
    /**
     * The first value is 0x7f020001, not 0x7f020000, so no field here holds the lowest ID in the
     * range.
     */
    public static int design_appbar_state_list_animator = 0x7f020001;
    public static int design_fab_hide_motion_spec = 0x7f020002;
    public static int design_fab_show_motion_spec = 0x7f020003;
    public static int mtrl_btn_state_list_anim = 0x7f020004;
    public static int mtrl_btn_unelevated_state_list_anim = 0x7f020005;
    public static int mtrl_card_state_list_anim = 0x7f020006;
    public static int mtrl_chip_state_list_anim = 0x7f020007;
    public static int mtrl_extended_fab_change_size_motion_spec = 0x7f020008;
    public static int mtrl_extended_fab_hide_motion_spec = 0x7f020009;
    public static int mtrl_extended_fab_show_motion_spec = 0x7f02000a;
    public static int mtrl_extended_fab_state_list_animator = 0x7f02000b;
    public static int mtrl_fab_hide_motion_spec = 0x7f02000c;
    public static int mtrl_fab_show_motion_spec = 0x7f02000d;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02000e;
    public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f02000f;

    private R$animator() {
    }
}
