package com.vivo.camerascan;

public class R {
    private R() { }

    public static final class drawable {
        private drawable() { }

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

        public static int add_desktop_layout_shape = 2131231283;

        public static int app_dialog_icon = 2131231284;

        public static int avd_hide_password = 2131231285;

        public static int avd_show_password = 2131231286;

        public static int background_examiantion = 2131231287;

        public static int background_office = 2131231288;

        public static int background_pic_bubble_item = 2131231289;

        public static int background_translate = 2131231290;

        public static int bg_tips_bubble = 2131231291;

        public static int bg_tips_bubble_triangle = 2131231292;

        public static int bottom_conner_bg_radius12 = 2131231293;

        public static int brvah_sample_footer_loading = 2131231294;

        public static int brvah_sample_footer_loading_progress = 2131231295;

        public static int btn_checkbox_checked_mtrl = 2131231296;

        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231297;

        public static int btn_checkbox_unchecked_mtrl = 2131231298;

        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231299;

        public static int btn_radio_off_mtrl = 2131231300;

        public static int btn_radio_off_to_on_mtrl_animation = 2131231301;

        public static int btn_radio_on_mtrl = 2131231302;

        public static int btn_radio_on_to_off_mtrl_animation = 2131231303;

        public static int camera_common_ic_more = 2131231304;

        public static int camera_function_add_desktop_bg = 2131231305;

        public static int camera_function_bg = 2131231306;

        public static int camera_function_flash = 2131231307;

        public static int camera_function_flash_close1 = 2131231308;

        public static int camera_function_flash_open1 = 2131231309;

        public static int cm_add_table_icon_button_bg_disabled = 2131231310;

        public static int cm_add_table_icon_button_bg_enabled = 2131231311;

        public static int cm_bg_bubble_point = 2131231312;

        public static int cm_bg_mode_list = 2131231313;

        public static int cm_bg_seekbar_press_time = 2131231314;

        public static int cm_blue_rounded_edges = 2131231315;

        public static int cm_btn_cancel_bg = 2131231316;

        public static int cm_btn_gestures_to_set_bg = 2131231317;

        public static int cm_bubble_taobao_mode_background = 2131231318;

        public static int cm_checkbox = 2131231319;

        public static int cm_commendation_flag_bg = 2131231320;

        public static int cm_gray_rounded_corners = 2131231321;

        public static int cm_ic_back_black_pad = 2131231322;

        public static int cm_ic_bubble_arrow = 2131231323;

        public static int cm_ic_bubble_background_point = 2131231324;

        public static int cm_ic_bubble_point = 2131231325;

        public static int cm_ic_checkbox_checked = 2131231326;

        public static int cm_ic_checkbox_unchecked = 2131231327;

        public static int cm_ic_language_exchange_white_pad = 2131231328;

        public static int cm_ic_loading_arc_blue = 2131231329;

        public static int cm_ic_mode_bubble_compare_price = 2131231330;

        public static int cm_ic_mode_bubble_pdd_key = 2131231331;

        public static int cm_ic_mode_bubble_person = 2131231332;

        public static int cm_ic_mode_bubble_scan_code = 2131231333;

        public static int cm_ic_mode_bubble_schedule = 2131231334;

        public static int cm_ic_mode_bubble_tao_key = 2131231335;

        public static int cm_ic_mode_person = 2131231336;

        public static int cm_ic_mode_save_picture = 2131231337;

        public static int cm_ic_model_checkbox_checked = 2131231338;

        public static int cm_ic_more_pad = 2131231339;

        public static int cm_ic_music_recognition_16_16 = 2131231340;

        public static int cm_ic_privacy_policy = 2131231341;

        public static int cm_ic_search_question_16_16 = 2131231342;

        public static int cm_ic_service_agreement = 2131231343;

        public static int cm_ic_setting_checkbox_checked = 2131231344;

        public static int cm_ic_special_bubble_point = 2131231345;

        public static int cm_ic_translate_16_16 = 2131231346;

        public static int cm_ic_translate_single = 2131231347;

        public static int cm_linear_toolbar_bg = 2131231348;

        public static int cm_list_item_radio_center = 2131231349;

        public static int cm_list_item_radiu_bottom = 2131231350;

        public static int cm_list_item_radiu_single = 2131231351;

        public static int cm_list_item_radiu_top = 2131231352;

        public static int cm_menu_background = 2131231353;

        public static int cm_mode_list_pop_bottom_item_bg = 2131231354;

        public static int cm_mode_list_pop_top_item_bg = 2131231355;

        public static int cm_model_checkbox = 2131231356;

        public static int cm_press_time_seekbar_thumb = 2131231357;

        public static int cm_server_error = 2131231358;

        public static int cm_setting_checkbox = 2131231359;

        public static int cm_toolbar_menu_bottom_item_selector = 2131231360;

        public static int cm_toolbar_menu_item_selector = 2131231361;

        public static int cm_toolbar_menu_top_item_selector = 2131231362;

        public static int common_bg_round_corner = 2131231363;

        public static int common_bg_round_left_corner = 2131231364;

        public static int common_bg_round_right_corner = 2131231365;

        public static int common_black_back_big = 2131231366;

        public static int common_card_mid_bg = 2131231367;

        public static int common_ic_back_black = 2131231368;

        public static int common_ic_back_white = 2131231369;

        public static int common_ic_back_white_rtl = 2131231370;

        public static int common_ic_compare_price = 2131231371;

        public static int common_ic_favorite = 2131231372;

        public static int common_ic_image_more = 2131231373;

        public static int common_ic_image_recognition = 2131231374;

        public static int common_ic_image_scan = 2131231375;

        public static int common_ic_music_recognition = 2131231376;

        public static int common_ic_search_question = 2131231377;

        public static int common_ic_tao_key = 2131231378;

        public static int common_ic_translate = 2131231379;

        public static int common_ic_translate_exchange = 2131231380;

        public static int common_ic_word_recognition = 2131231381;

        public static int common_in_screen_introduction_icon = 2131231382;

        public static int common_out_screen_introduction_icon = 2131231383;

        public static int cs_ic_card_title = 2131231384;

        public static int cs_ic_modelist_more = 2131231385;

        public static int cs_ic_scan_landscape = 2131231386;

        public static int cs_icon_scan = 2131231387;

        public static int delivery_baishi = 2131231388;

        public static int delivery_jingdong = 2131231389;

        public static int delivery_shentong = 2131231390;

        public static int delivery_shunfeng = 2131231391;

        public static int delivery_tiantian = 2131231392;

        public static int delivery_yuantong = 2131231393;

        public static int delivery_yunda = 2131231394;

        public static int delivery_zhaijisong = 2131231395;

        public static int delivery_zhongtong = 2131231396;

        public static int design_bottom_navigation_item_background = 2131231397;

        public static int design_fab_background = 2131231398;

        public static int design_ic_visibility = 2131231399;

        public static int design_ic_visibility_off = 2131231400;

        public static int design_password_eye = 2131231401;

        public static int design_snackbar_background = 2131231402;

        public static int dotted_line_bg = 2131231403;

        public static int down_text_gradient = 2131231404;

        public static int excel_gender_office = 2131231405;

        public static int express_query_bg = 2131231406;

        public static int faq_progress_icon = 2131231407;

        public static int full_card_layout_bg = 2131231408;

        public static int gender_examination = 2131231409;

        public static int gender_translate = 2131231410;

        public static int ic_add_desktop_cancel = 2131231411;

        public static int ic_album = 2131231412;

        public static int ic_calendar_black_24dp = 2131231413;

        public static int ic_center_point = 2131231414;

        public static int ic_clear_black_24dp = 2131231415;

        public static int ic_cm_ic_mode_bubble_tao_key = 2131231416;

        public static int ic_create_office = 2131231417;

        public static int ic_create_office_non_longpress = 2131231418;

        public static int ic_create_office_white = 2131231419;

        public static int ic_delivery_selected_state = 2131231420;

        public static int ic_delivery_unselected_state = 2131231421;

        public static int ic_detection_safe = 2131231422;

        public static int ic_detection_unknown = 2131231423;

        public static int ic_detection_warn = 2131231424;

        public static int ic_edit_black_24dp = 2131231425;

        public static int ic_excel = 2131231426;

        public static int ic_flash_bg = 2131231427;

        public static int ic_flash_off = 2131231428;

        public static int ic_flash_on = 2131231429;

        public static int ic_full_screen_close_normal = 2131231430;

        public static int ic_full_screen_close_pressed = 2131231431;

        public static int ic_fullscreen_close_selector = 2131231432;

        public static int ic_jovi_va_translation_exchange = 2131231433;

        public static int ic_keyboard_arrow_left_black_24dp = 2131231434;

        public static int ic_keyboard_arrow_right_black_24dp = 2131231435;

        public static int ic_language_exchange = 2131231436;

        public static int ic_language_exchange_press = 2131231437;

        public static int ic_menu_arrow_down_black_24dp = 2131231438;

        public static int ic_menu_arrow_up_black_24dp = 2131231439;

        public static int ic_mode_scan_purple = 2131231440;

        public static int ic_mtrl_checked_circle = 2131231441;

        public static int ic_mtrl_chip_checked_black = 2131231442;

        public static int ic_mtrl_chip_checked_circle = 2131231443;

        public static int ic_mtrl_chip_close_circle = 2131231444;

        public static int ic_ppt = 2131231445;

        public static int ic_pull_rod = 2131231446;

        public static int ic_question_offline_notify_cancel = 2131231447;

        public static int ic_red_point = 2131231448;

        public static int ic_result_top_title_background = 2131231449;

        public static int ic_scan_refresh = 2131231450;

        public static int ic_selected = 2131231451;

        public static int ic_status_icon_below_ten = 2131231452;

        public static int ic_tab_guide_select = 2131231453;

        public static int ic_tab_guide_unselect = 2131231454;

        public static int ic_translate_button = 2131231455;

        public static int ic_unselected = 2131231456;

        public static int ic_wlan_edit_delete = 2131231457;

        public static int ic_word = 2131231458;

        public static int icon_more = 2131231459;

        public static int indicator = 2131231460;

        public static int indicator_center_text_button = 2131231461;

        public static int language_choose_popwindow_bg = 2131231462;

        public static int language_choose_popwindow_bg_phone_white = 2131231463;

        public static int language_popupwindow_background_white = 2131231464;

        public static int lav_tutorial_guide_bg = 2131231465;

        public static int lav_tutorial_guide_bg_night = 2131231466;

        public static int load_error_icon = 2131231467;

        public static int main_ic_camera_capture_inside = 2131231468;

        public static int main_ic_camera_capture_inside_grey = 2131231469;

        public static int main_ic_camera_capture_outside = 2131231470;

        public static int main_ic_camera_capture_outside_grey = 2131231471;

        public static int menu_select_shape = 2131231472;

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

        public static int no_data_button_os2_bg = 2131231484;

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

        public static int popwindow_background = 2131231497;

        public static int popwindow_down_selector = 2131231498;

        public static int popwindow_normal_down = 2131231499;

        public static int popwindow_normal_up = 2131231500;

        public static int popwindow_press_down = 2131231501;

        public static int popwindow_press_up = 2131231502;

        public static int popwindow_up_selector = 2131231503;

        public static int ppt_gender_office = 2131231504;

        public static int question_offline_notify_bkg = 2131231505;

        public static int result_bottom_item_bg = 2131231506;

        public static int round_rect_background = 2131231507;

        public static int rp_bomb_alipay = 2131231508;

        public static int rp_bomb_copy = 2131231509;

        public static int rp_bomb_website = 2131231510;

        public static int rp_bomb_wechat = 2131231511;

        public static int rp_card_menu_bg = 2131231512;

        public static int rp_card_offline = 2131231513;

        public static int rp_exchange_black = 2131231514;

        public static int rp_exchange_black_phone = 2131231515;

        public static int rp_function_button_bg = 2131231516;

        public static int rp_ic_card_menu_more = 2131231517;

        public static int rp_ic_common_empty = 2131231518;

        public static int rp_ic_wlan = 2131231519;

        public static int scan_function_component_bg = 2131231520;

        public static int shape_round_corner = 2131231521;

        public static int shape_round_corner_disable = 2131231522;

        public static int sp_bottom_layout_background = 2131231523;

        public static int sp_text_cursor_bg = 2131231524;

        public static int speech_icon = 2131231525;

        public static int sub_tittle_icon = 2131231526;

        public static int tab_indicator = 2131231527;

        public static int tab_indicator_text_button = 2131231528;

        public static int tao_key_coupon_border = 2131231529;

        public static int tao_key_rebate_border = 2131231530;

        public static int test_custom_background = 2131231531;

        public static int text_round_border = 2131231532;

        public static int tooltip_frame_dark = 2131231533;

        public static int tooltip_frame_light = 2131231534;

        public static int up_text_gradient = 2131231535;

        public static int vd_back_icon_black = 2131231536;

        public static int vd_back_icon_white = 2131231537;

        public static int vd_complete = 2131231538;

        public static int vd_delete_picture = 2131231539;

        public static int vd_extract_words = 2131231540;

        public static int vd_insert_note = 2131231541;

        public static int vd_manual_correction = 2131231542;

        public static int vd_save_picture = 2131231543;

        public static int vd_take_picture_start_disable = 2131231544;

        public static int vd_take_picture_start_enable = 2131231545;

        public static int vd_take_picture_start_outside = 2131231546;

        public static int vd_title_complete = 2131231547;

        public static int vigour_alert_dialog_btn_background_cancel = 2131231548;

        public static int vigour_alert_dialog_btn_background_del = 2131231549;

        public static int vigour_alert_dialog_btn_background_ok = 2131231550;

        public static int vigour_alert_dialog_btn_normal_cancel = 2131231551;

        public static int vigour_alert_dialog_btn_normal_del = 2131231552;

        public static int vigour_alert_dialog_btn_normal_ok = 2131231553;

        public static int vigour_alert_dialog_btn_pressed_cancel = 2131231554;

        public static int vigour_alert_dialog_btn_pressed_del = 2131231555;

        public static int vigour_alert_dialog_btn_pressed_ok = 2131231556;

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

        public static int vigour_btn_check_off_disable_dark = 2131231567;

        public static int vigour_btn_check_off_disable_light = 2131231568;

        public static int vigour_btn_check_off_disable_light_svgcolor = 2131231569;

        public static int vigour_btn_check_off_normal_dark = 2131231570;

        public static int vigour_btn_check_off_normal_light = 2131231571;

        public static int vigour_btn_check_off_normal_light_svgcolor = 2131231572;

        public static int vigour_btn_check_on_disable_dark = 2131231573;

        public static int vigour_btn_check_on_disable_light = 2131231574;

        public static int vigour_btn_check_on_disable_light_svgcolor = 2131231575;

        public static int vigour_btn_check_on_normal_dark = 2131231576;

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

        public static int vigour_btn_hightlight_background = 2131231601;

        public static int vigour_btn_hightlight_background_normal = 2131231602;

        public static int vigour_btn_hightlight_background_pressed = 2131231603;

        public static int vigour_btn_normal_background = 2131231604;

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

        public static int vigour_checkbox_part_color = 2131231618;

        public static int vigour_edittext_bold_line_background = 2131231619;

        public static int vigour_edittext_line_background = 2131231620;

        public static int vigour_progress_light = 2131231621;

        public static int vigour_progress_light_night = 2131231622;

        public static int vigour_seekbar_level_horizontal_light = 2131231623;

        public static int vigour_seekbar_level_thumb_light = 2131231624;

        public static int vigour_seekbar_level_thumb_normal_light = 2131231625;

        public static int vigour_seekbar_level_tick_mark = 2131231626;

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

        public static int vigour_toolbar_background = 2131231640;

        public static int vision_ic_card_delivery = 2131231641;

        public static int vision_ic_card_delivery_placeholder = 2131231642;

        public static int vision_ic_card_no_date = 2131231643;

        public static int wifi_ocr_et_cursor = 2131231644;

        public static int word_gender_office = 2131231645;
    }
}
