/*
 * Holds the integer IDs that Android assigns to the app's animation resources, one static field
 * per resource, which code passes to resource loaders in place of file names. Each value follows
 * the standard Android ID layout: the top byte 0x7F marks the app's own package, the next byte
 * 0x01 is the resource type shared by every field here, and the low 16 bits are the entry index.
 * The class has no behavior; callers only read its fields.
 */
package com.vivo.base.vtouch;

/**
 * The fields are static but not final, so javac does not inline their values into other classes.
 * Every use reads the field at run time, and any value assigned to a field later would be seen by
 * all readers.
 */
public final class R$anim {
    /**
     * Entry indices start at 0 and rise by one in alphabetical order of field name, so inserting a
     * new resource shifts the index of every field after it; for example abc_fade_out at
     * 0x7F010001 is entry 1.
     */
    public static int abc_fade_in = 0x7F010000;
    public static int abc_fade_out = 0x7F010001;
    public static int abc_grow_fade_in_from_bottom = 0x7F010002;
    public static int abc_popup_enter = 0x7F010003;
    public static int abc_popup_exit = 0x7F010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7F010005;
    public static int abc_slide_in_bottom = 0x7F010006;
    public static int abc_slide_in_top = 0x7F010007;
    public static int abc_slide_out_bottom = 0x7F010008;
    public static int abc_slide_out_top = 0x7F010009;
    /**
     * Worked decoding: 0x7F01000B splits into package 0x7F, type 0x01 and entry 0x000B, which is
     * 11, the twelfth field in the list.
     */
    public static int abc_tooltip_enter = 0x7F01000A;
    public static int abc_tooltip_exit = 0x7F01000B;
    public static int activity_slide_left_exit = 0x7F01000C;
    public static int activity_slide_right_enter = 0x7F01000D;
    public static int alpha_in = 0x7F01000E;
    public static int alpha_out = 0x7F01000F;
    public static int blur_enter_anim = 0x7F010010;
    public static int bomb_exit_bottom_anim = 0x7F010011;
    /**
     * Interpolator entries share type byte 0x01 with the animations, so the ID alone does not tell
     * an interpolator from an animation.
     */
    public static int bomb_exit_interpolator = 0x7F010012;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7F010013;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7F010014;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7F010015;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7F010016;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7F010017;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7F010018;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7F010019;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7F01001A;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7F01001B;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7F01001C;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7F01001D;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7F01001E;
    public static int card_item_enter_anim = 0x7F01001F;
    public static int card_item_enter_interpolator = 0x7F010020;
    public static int card_list_activity_exit_anim = 0x7F010021;
    public static int cm_pop_in_interpolator = 0x7F010022;
    public static int cm_pop_in_second_interpolator = 0x7F010023;
    public static int cm_pop_in_third_interpolator = 0x7F010024;
    public static int cm_pop_out_interpolator = 0x7F010025;
    public static int cm_pop_window_in = 0x7F010026;
    public static int cm_pop_window_in_180 = 0x7F010027;
    public static int cm_pop_window_in_270 = 0x7F010028;
    public static int cm_pop_window_in_90 = 0x7F010029;
    public static int cm_pop_window_out = 0x7F01002A;
    public static int cm_pop_window_out_180 = 0x7F01002B;
    public static int cm_pop_window_out_270 = 0x7F01002C;
    public static int cm_pop_window_out_90 = 0x7F01002D;
    public static int design_bottom_sheet_slide_in = 0x7F01002E;
    public static int design_bottom_sheet_slide_out = 0x7F01002F;
    public static int design_snackbar_in = 0x7F010030;
    public static int design_snackbar_out = 0x7F010031;
    public static int fragment_close_enter = 0x7F010032;
    public static int fragment_close_exit = 0x7F010033;
    public static int fragment_fade_enter = 0x7F010034;
    public static int fragment_fade_exit = 0x7F010035;
    public static int fragment_fast_out_extra_slow_in = 0x7F010036;
    public static int fragment_open_enter = 0x7F010037;
    public static int fragment_open_exit = 0x7F010038;
    public static int guide_activity_close_enter = 0x7F010039;
    public static int guide_activity_close_exist = 0x7F01003A;
    public static int guide_activity_interpolator = 0x7F01003B;
    public static int guide_activity_open_enter = 0x7F01003C;
    public static int guide_activity_open_enter_interpolator = 0x7F01003D;
    public static int guide_activity_open_exit = 0x7F01003E;
    public static int mtrl_bottom_sheet_slide_in = 0x7F01003F;
    public static int mtrl_bottom_sheet_slide_out = 0x7F010040;
    public static int mtrl_card_lowers_interpolator = 0x7F010041;
    public static int pop_translate_exit_interpolator = 0x7F010042;
    public static int pop_translate_interpolator = 0x7F010043;
    public static int pop_window_in = 0x7F010044;
    public static int pop_window_out = 0x7F010045;
    public static int popup_one_enter = 0x7F010046;
    public static int popup_one_exit = 0x7F010047;
    public static int progress_rotate_anim = 0x7F010048;
    public static int push_top_in = 0x7F010049;
    public static int push_top_out = 0x7F01004A;
    public static int term_enter_interpolator = 0x7F01004B;
    public static int term_exit_interpolator = 0x7F01004C;
    public static int terms_dialog_enter = 0x7F01004D;
    public static int terms_dialog_out = 0x7F01004E;
    public static int vigour_activity_switch_interpolator = 0x7F01004F;
    public static int vigour_anim_layout_touch_down_interpolator = 0x7F010050;
    public static int vigour_anim_layout_touch_up_interpolator = 0x7F010051;
    public static int vigour_button_touch_down_interpolator = 0x7F010052;
    public static int vigour_button_touch_up_interpolator = 0x7F010053;
    public static int vigour_imageicon_touch_down_interpolator = 0x7F010054;
    /**
     * The last entry is 0x55, that is 85, which matches the 86 fields declared here counting from
     * index 0.
     */
    public static int vigour_imageicon_touch_up_interpolator = 0x7F010055;

    /**
     * The private constructor keeps the class from being instantiated, since it only groups static
     * fields.
     */
    private R$anim() {
    }
}
