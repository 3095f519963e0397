package com.vivo.vivoblurview;

public final class R {

    public static final class drawable {
        public static int abc_ab_share_pack_mtrl_alpha = 2131231197;

        public static int abc_action_bar_item_background_material = 2131231198;

        public static int abc_btn_borderless_material = 2131231199;

        public static int abc_btn_check_material = 2131231200;

        public static int abc_btn_check_material_anim = 2131231201;

        public static int abc_btn_check_to_on_mtrl_000 = 2131231202;

        public static int abc_btn_check_to_on_mtrl_015 = 2131231203;

        public static int abc_btn_colored_material = 2131231204;

        public static int abc_btn_default_mtrl_shape = 2131231205;

        public static int abc_btn_radio_material = 2131231206;

        public static int abc_btn_radio_material_anim = 2131231207;

        public static int abc_btn_radio_to_on_mtrl_000 = 2131231208;

        public static int abc_btn_radio_to_on_mtrl_015 = 2131231209;

        public static int abc_btn_switch_to_on_mtrl_00001 = 2131231210;

        public static int abc_btn_switch_to_on_mtrl_00012 = 2131231211;

        public static int abc_cab_background_internal_bg = 2131231212;

        public static int abc_cab_background_top_material = 2131231213;

        public static int abc_cab_background_top_mtrl_alpha = 2131231214;

        public static int abc_control_background_material = 2131231215;

        public static int abc_dialog_material_background = 2131231216;

        public static int abc_edit_text_material = 2131231217;

        public static int abc_ic_ab_back_material = 2131231218;

        public static int abc_ic_arrow_drop_right_black_24dp = 2131231219;

        public static int abc_ic_clear_material = 2131231220;

        public static int abc_ic_commit_search_api_mtrl_alpha = 2131231221;

        public static int abc_ic_go_search_api_material = 2131231222;

        public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231223;

        public static int abc_ic_menu_cut_mtrl_alpha = 2131231224;

        public static int abc_ic_menu_overflow_material = 2131231225;

        public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231226;

        public static int abc_ic_menu_selectall_mtrl_alpha = 2131231227;

        public static int abc_ic_menu_share_mtrl_alpha = 2131231228;

        public static int abc_ic_search_api_material = 2131231229;

        public static int abc_ic_star_black_16dp = 2131231230;

        public static int abc_ic_star_black_36dp = 2131231231;

        public static int abc_ic_star_black_48dp = 2131231232;

        public static int abc_ic_star_half_black_16dp = 2131231233;

        public static int abc_ic_star_half_black_36dp = 2131231234;

        public static int abc_ic_star_half_black_48dp = 2131231235;

        public static int abc_ic_voice_search_api_material = 2131231236;

        public static int abc_item_background_holo_dark = 2131231237;

        public static int abc_item_background_holo_light = 2131231238;

        public static int abc_list_divider_material = 2131231239;

        public static int abc_list_divider_mtrl_alpha = 2131231240;

        public static int abc_list_focused_holo = 2131231241;

        public static int abc_list_longpressed_holo = 2131231242;

        public static int abc_list_pressed_holo_dark = 2131231243;

        public static int abc_list_pressed_holo_light = 2131231244;

        public static int abc_list_selector_background_transition_holo_dark = 2131231245;

        public static int abc_list_selector_background_transition_holo_light = 2131231246;

        public static int abc_list_selector_disabled_holo_dark = 2131231247;

        public static int abc_list_selector_disabled_holo_light = 2131231248;

        public static int abc_list_selector_holo_dark = 2131231249;

        public static int abc_list_selector_holo_light = 2131231250;

        public static int abc_menu_hardkey_panel_mtrl_mult = 2131231251;

        public static int abc_popup_background_mtrl_mult = 2131231252;

        public static int abc_ratingbar_indicator_material = 2131231253;

        public static int abc_ratingbar_material = 2131231254;

        public static int abc_ratingbar_small_material = 2131231255;

        public static int abc_scrubber_control_off_mtrl_alpha = 2131231256;

        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231257;

        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231258;

        public static int abc_scrubber_primary_mtrl_alpha = 2131231259;

        public static int abc_scrubber_track_mtrl_alpha = 2131231260;

        public static int abc_seekbar_thumb_material = 2131231261;

        public static int abc_seekbar_tick_mark_material = 2131231262;

        public static int abc_seekbar_track_material = 2131231263;

        public static int abc_spinner_mtrl_am_alpha = 2131231264;

        public static int abc_spinner_textfield_background_material = 2131231265;

        public static int abc_switch_thumb_material = 2131231266;

        public static int abc_switch_track_mtrl_alpha = 2131231267;

        public static int abc_tab_indicator_material = 2131231268;

        public static int abc_tab_indicator_mtrl_alpha = 2131231269;

        public static int abc_text_cursor_material = 2131231270;

        public static int abc_text_select_handle_left_mtrl_dark = 2131231271;

        public static int abc_text_select_handle_left_mtrl_light = 2131231272;

        public static int abc_text_select_handle_middle_mtrl_dark = 2131231273;

        public static int abc_text_select_handle_middle_mtrl_light = 2131231274;

        public static int abc_text_select_handle_right_mtrl_dark = 2131231275;

        public static int abc_text_select_handle_right_mtrl_light = 2131231276;

        public static int abc_textfield_activated_mtrl_alpha = 2131231277;

        public static int abc_textfield_default_mtrl_alpha = 2131231278;

        public static int abc_textfield_search_activated_mtrl_alpha = 2131231279;

        public static int abc_textfield_search_default_mtrl_alpha = 2131231280;

        public static int abc_textfield_search_material = 2131231281;

        public static int abc_vector_test = 2131231282;

        public static int avd_hide_password = 2131231285;

        public static int avd_show_password = 2131231286;

        public static int btn_checkbox_checked_mtrl = 2131231296;

        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231297;

        public static int btn_checkbox_unchecked_mtrl = 2131231298;

        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231299;

        public static int btn_radio_off_mtrl = 2131231300;

        public static int btn_radio_off_to_on_mtrl_animation = 2131231301;

        public static int btn_radio_on_mtrl = 2131231302;

        public static int btn_radio_on_to_off_mtrl_animation = 2131231303;

        public static int design_bottom_navigation_item_background = 2131231397;

        public static int design_fab_background = 2131231398;

        public static int design_ic_visibility = 2131231399;

        public static int design_ic_visibility_off = 2131231400;

        public static int design_password_eye = 2131231401;

        public static int design_snackbar_background = 2131231402;

        public static int ic_mtrl_checked_circle = 2131231441;

        public static int ic_mtrl_chip_checked_black = 2131231442;

        public static int ic_mtrl_chip_checked_circle = 2131231443;

        public static int ic_mtrl_chip_close_circle = 2131231444;

        public static int icon_more = 2131231459;

        public static int indicator = 2131231460;

        public static int indicator_center_text_button = 2131231461;

        public static int moveboolbutton_on_off = 2131231473;

        public static int mtrl_dialog_background = 2131231474;

        public static int mtrl_dropdown_arrow = 2131231475;

        public static int mtrl_ic_arrow_drop_down = 2131231476;

        public static int mtrl_ic_arrow_drop_up = 2131231477;

        public static int mtrl_ic_cancel = 2131231478;

        public static int mtrl_ic_error = 2131231479;

        public static int mtrl_popupmenu_background = 2131231480;

        public static int mtrl_popupmenu_background_dark = 2131231481;

        public static int mtrl_tabs_default_indicator = 2131231482;

        public static int navigation_empty_icon = 2131231483;

        public static int notification_action_background = 2131231485;

        public static int notification_bg = 2131231486;

        public static int notification_bg_low = 2131231487;

        public static int notification_bg_low_normal = 2131231488;

        public static int notification_bg_low_pressed = 2131231489;

        public static int notification_bg_normal = 2131231490;

        public static int notification_bg_normal_pressed = 2131231491;

        public static int notification_icon_background = 2131231492;

        public static int notification_template_icon_bg = 2131231493;

        public static int notification_template_icon_low_bg = 2131231494;

        public static int notification_tile_bg = 2131231495;

        public static int notify_panel_notification_icon_bg = 2131231496;

        public static int round_rect_background = 2131231507;

        public static int shape_round_corner = 2131231521;

        public static int shape_round_corner_disable = 2131231522;

        public static int tab_indicator = 2131231527;

        public static int tab_indicator_text_button = 2131231528;

        public static int test_custom_background = 2131231531;

        public static int tooltip_frame_dark = 2131231533;

        public static int tooltip_frame_light = 2131231534;

        public static int vigour_btn_check_all_none_picture_light = 2131231557;

        public static int vigour_btn_check_all_none_picture_light_anim_off = 2131231558;

        public static int vigour_btn_check_all_none_picture_light_anim_on = 2131231559;

        public static int vigour_btn_check_all_none_picture_off_normal_light = 2131231560;

        public static int vigour_btn_check_all_none_picture_on_normal_light = 2131231561;

        public static int vigour_btn_check_light = 2131231562;

        public static int vigour_btn_check_light_anim_off = 2131231563;

        public static int vigour_btn_check_light_anim_off_svgcolor = 2131231564;

        public static int vigour_btn_check_light_anim_on = 2131231565;

        public static int vigour_btn_check_light_anim_on_svgcolor = 2131231566;

        public static int vigour_btn_check_off_disable_light = 2131231568;

        public static int vigour_btn_check_off_disable_light_svgcolor = 2131231569;

        public static int vigour_btn_check_off_normal_light = 2131231571;

        public static int vigour_btn_check_off_normal_light_svgcolor = 2131231572;

        public static int vigour_btn_check_on_disable_light = 2131231574;

        public static int vigour_btn_check_on_disable_light_svgcolor = 2131231575;

        public static int vigour_btn_check_on_normal_light = 2131231577;

        public static int vigour_btn_check_on_normal_light_svgcolor = 2131231578;

        public static int vigour_btn_check_part_all_light = 2131231579;

        public static int vigour_btn_check_part_all_light_anim_off = 2131231580;

        public static int vigour_btn_check_part_all_light_anim_on = 2131231581;

        public static int vigour_btn_check_part_all_off_disable_light = 2131231582;

        public static int vigour_btn_check_part_all_off_normal_light = 2131231583;

        public static int vigour_btn_check_part_all_on_disable_light = 2131231584;

        public static int vigour_btn_check_part_all_on_normal_light = 2131231585;

        public static int vigour_btn_check_part_all_picture_light = 2131231586;

        public static int vigour_btn_check_part_all_picture_light_anim_off = 2131231587;

        public static int vigour_btn_check_part_all_picture_light_anim_on = 2131231588;

        public static int vigour_btn_check_part_all_picture_off_normal_light = 2131231589;

        public static int vigour_btn_check_part_all_picture_on_normal_light = 2131231590;

        public static int vigour_btn_check_part_none_light = 2131231591;

        public static int vigour_btn_check_part_none_light_anim_off = 2131231592;

        public static int vigour_btn_check_part_none_light_anim_on = 2131231593;

        public static int vigour_btn_check_part_none_off_normal_light = 2131231594;

        public static int vigour_btn_check_part_none_on_normal_light = 2131231595;

        public static int vigour_btn_check_part_none_picture_light = 2131231596;

        public static int vigour_btn_check_part_none_picture_light_anim_off = 2131231597;

        public static int vigour_btn_check_part_none_picture_light_anim_on = 2131231598;

        public static int vigour_btn_check_part_none_picture_off_normal_light = 2131231599;

        public static int vigour_btn_check_part_none_picture_on_normal_light = 2131231600;

        public static int vigour_btn_radio_light = 2131231605;

        public static int vigour_btn_radio_light_anim_off = 2131231606;

        public static int vigour_btn_radio_light_anim_off_svgcolor = 2131231607;

        public static int vigour_btn_radio_light_anim_on = 2131231608;

        public static int vigour_btn_radio_light_anim_on_svgcolor = 2131231609;

        public static int vigour_btn_radio_off_disable_light = 2131231610;

        public static int vigour_btn_radio_off_disable_light_svgcolor = 2131231611;

        public static int vigour_btn_radio_off_normal_light = 2131231612;

        public static int vigour_btn_radio_off_normal_light_svgcolor = 2131231613;

        public static int vigour_btn_radio_on_disable_light = 2131231614;

        public static int vigour_btn_radio_on_disable_light_svgcolor = 2131231615;

        public static int vigour_btn_radio_on_normal_light = 2131231616;

        public static int vigour_btn_radio_on_normal_light_svgcolor = 2131231617;

        public static int vigour_switch_state_check_ainm_os2_0 = 2131231627;

        public static int vigour_switch_state_check_disable_os2_0 = 2131231628;

        public static int vigour_switch_state_check_os2_0 = 2131231629;

        public static int vigour_switch_state_uncheck_anim_os2_0 = 2131231630;

        public static int vigour_switch_state_uncheck_disable_os2_0 = 2131231631;

        public static int vigour_switch_state_uncheck_os2_0 = 2131231632;

        public static int vigour_switch_thumb_os2_0 = 2131231633;

        public static int vigour_switch_thumb_state_off_os2_0 = 2131231634;

        public static int vigour_switch_thumb_state_on_os2_0 = 2131231635;

        public static int vigour_switch_track_os2_0 = 2131231636;

        public static int vigour_switch_track_state_disable_light_os2_0 = 2131231637;

        public static int vigour_switch_track_state_off_light_os2_0 = 2131231638;

        public static int vigour_switch_track_state_on_light_os2_0 = 2131231639;

        private drawable() {}
    }
}
