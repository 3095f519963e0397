package com.vivo.camerascan;

public final class R {
    private R(){

    }
    public static final class anim{
        private anim(){

        }
        public static int abc_fade_in = 2130771968;
        public static int abc_fade_out = 2130771969;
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
        public static int activity_slide_left_exit = 0x7f01000c;
        public static int activity_slide_right_enter = 0x7f01000d;
        public static int alpha_in = 0x7f01000e;
        public static int alpha_out = 0x7f01000f;
        public static int blur_enter_anim = 0x7f010010;
        public static int bomb_exit_bottom_anim = 0x7f010011;
        public static int bomb_exit_interpolator = 0x7f010012;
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
        public static int card_item_enter_anim = 0x7f01001f;
        public static int card_item_enter_interpolator = 0x7f010020;
        public static int card_list_activity_exit_anim = 0x7f010021;
        public static int cm_pop_in_interpolator = 0x7f010022;
        public static int cm_pop_in_second_interpolator = 0x7f010023;
        public static int cm_pop_in_third_interpolator = 0x7f010024;
        public static int cm_pop_out_interpolator = 0x7f010025;
        public static int cm_pop_window_in = 0x7f010026;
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
        public static int guide_activity_close_enter = 0x7f010039;
        public static int guide_activity_close_exist = 0x7f01003a;
        public static int guide_activity_interpolator = 0x7f01003b;
        public static int guide_activity_open_enter = 0x7f01003c;
        public static int guide_activity_open_enter_interpolator = 0x7f01003d;
        public static int guide_activity_open_exit = 0x7f01003e;
        public static int mtrl_bottom_sheet_slide_in = 0x7f01003f;
        public static int mtrl_bottom_sheet_slide_out = 0x7f010040;
        public static int mtrl_card_lowers_interpolator = 0x7f010041;
        public static int pop_translate_exit_interpolator = 0x7f010042;
        public static int pop_translate_interpolator = 0x7f010043;
        public static int pop_window_in = 0x7f010044;
        public static int pop_window_out = 0x7f010045;
        public static int popup_one_enter = 0x7f010046;
        public static int popup_one_exit = 0x7f010047;
        public static int progress_rotate_anim = 0x7f010048;
        public static int push_top_in = 0x7f010049;
        public static int push_top_out = 0x7f01004a;
        public static int term_enter_interpolator = 0x7f01004b;
        public static int term_exit_interpolator = 0x7f01004c;
        public static int terms_dialog_enter = 0x7f01004d;
        public static int terms_dialog_out = 0x7f01004e;
        public static int vigour_activity_switch_interpolator = 0x7f01004f;
        public static int vigour_anim_layout_touch_down_interpolator = 0x7f010050;
        public static int vigour_anim_layout_touch_up_interpolator = 0x7f010051;
        public static int vigour_button_touch_down_interpolator = 0x7f010052;
        public static int vigour_button_touch_up_interpolator = 0x7f010053;
        public static int vigour_imageicon_touch_down_interpolator = 0x7f010054;
        public static int vigour_imageicon_touch_up_interpolator = 0x7f010055;
    }
    public static final class animator{
        private animator(){

        }
        public static int camera_function_bg = 0x7f020000;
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
    }
    public static final class array{
        private array(){

        }
        public static int ScrollArrayDefault = 0x7f030000;
        public static int grab_mall_activitys = 0x7f030001;
        public static int grab_mall_package = 0x7f030002;
    }
    public static final class bool{
        private bool(){

        }
        public static int abc_action_bar_embed_tabs = 0x7f050000;
        public static int abc_allow_stacked_button_bar = 0x7f050001;
        public static int abc_config_actionMenuItemAllCaps = 0x7f050002;
        public static int mtrl_btn_textappearance_all_caps = 0x7f050003;
    }

}
