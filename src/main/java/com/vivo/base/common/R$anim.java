/*
 * Maps animation and interpolator resource names to integer IDs, one public static field per
 * entry, for code that loads those resources by ID. Every value here has the same upper half,
 * 0x7f01, and the lower half rises in the same order as the field names sort as text. The class
 * has no logic and no call order to respect; it is a lookup table read through its class name.
 */
package com.vivo.base.common;

/**
 * The fields are static but not final, so they are not compile-time constants: callers read the
 * current value at run time instead of inlining it, and an assignment anywhere would change the ID
 * seen by every later reader.
 */
public final class R$anim {
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    /**
     * The numbering jumps from 0x7f01000b to 0x7f01000e here, so IDs are not contiguous; never
     * derive one entry's ID by adding an offset to another's.
     */
    public static int alpha_in = 0x7f01000e;
    public static int alpha_out = 0x7f01000f;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010013;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010014;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010015;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010016;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010017;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010018;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010019;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001a;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001c;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001d;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001e;
    public static int cm_pop_in_interpolator = 0x7f010022;
    public static int cm_pop_in_second_interpolator = 0x7f010023;
    public static int cm_pop_in_third_interpolator = 0x7f010024;
    public static int cm_pop_out_interpolator = 0x7f010025;
    public static int cm_pop_window_in = 0x7f010026;
    /**
     * Names sort as text, so these suffixes come in the order 180, 270, 90: cm_pop_window_in is
     * 0x7f010026, the 180 variant 0x7f010027, the 270 variant 0x7f010028 and the 90 variant
     * 0x7f010029, so a higher ID does not mean a larger angle suffix.
     */
    public static int cm_pop_window_in_180 = 0x7f010027;
    public static int cm_pop_window_in_270 = 0x7f010028;
    public static int cm_pop_window_in_90 = 0x7f010029;
    public static int cm_pop_window_out = 0x7f01002a;
    public static int cm_pop_window_out_180 = 0x7f01002b;
    public static int cm_pop_window_out_270 = 0x7f01002c;
    public static int cm_pop_window_out_90 = 0x7f01002d;
    public static int design_bottom_sheet_slide_in = 0x7f01002e;
    public static int design_bottom_sheet_slide_out = 0x7f01002f;
    public static int design_snackbar_in = 0x7f010030;
    public static int design_snackbar_out = 0x7f010031;
    public static int fragment_close_enter = 0x7f010032;
    public static int fragment_close_exit = 0x7f010033;
    public static int fragment_fade_enter = 0x7f010034;
    public static int fragment_fade_exit = 0x7f010035;
    public static int fragment_fast_out_extra_slow_in = 0x7f010036;
    public static int fragment_open_enter = 0x7f010037;
    public static int fragment_open_exit = 0x7f010038;
    /**
     * This is another gap, from 0x7f010038 to 0x7f01003f, skipping six values; look entries up by
     * field rather than by counting from a neighbour.
     */
    public static int mtrl_bottom_sheet_slide_in = 0x7f01003f;
    public static int mtrl_bottom_sheet_slide_out = 0x7f010040;
    public static int mtrl_card_lowers_interpolator = 0x7f010041;
    public static int pop_translate_interpolator = 0x7f010043;
    public static int progress_rotate_anim = 0x7f010048;
    public static int push_top_in = 0x7f010049;
    public static int push_top_out = 0x7f01004a;
    public static int term_enter_interpolator = 0x7f01004b;
    public static int term_exit_interpolator = 0x7f01004c;
    public static int terms_dialog_enter = 0x7f01004d;
    public static int terms_dialog_out = 0x7f01004e;
    public static int vigour_anim_layout_touch_down_interpolator = 0x7f010050;
    public static int vigour_anim_layout_touch_up_interpolator = 0x7f010051;
    public static int vigour_button_touch_down_interpolator = 0x7f010052;
    public static int vigour_button_touch_up_interpolator = 0x7f010053;
    public static int vigour_imageicon_touch_down_interpolator = 0x7f010054;
    public static int vigour_imageicon_touch_up_interpolator = 0x7f010055;

    /**
     * The private constructor stops instantiation, and with no instance members an instance would
     * serve no purpose.
     */
    private R$anim() {
    }
}
