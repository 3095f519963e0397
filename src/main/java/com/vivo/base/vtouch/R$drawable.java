/*
 * Holds a flat table of named int values under the class R$drawable, one public static field per
 * name, with no methods and no instances. Each value is the previous one plus one, from 0x7f0801dd
 * up to 0x7f08039d, so the 449 fields fill that range with no gaps and no repeats. Names run in
 * ascending String.compareTo order, so a later name always carries a larger value. Because the
 * fields are not final, each read fetches the value held at that moment rather than a copy fixed
 * when the reading code was built, and any assignment is seen by every later reader.
 */
package com.vivo.base.vtouch;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is reached as R$drawable.name. The fields have no modifier beyond
 * public static, so any class can read or assign them, and all readers share the one static slot
 * per name.
 */
public final class R$drawable {
    /**
     * First and smallest value, 0x7f0801dd, which Integer.toString prints as 2131231197. Each
     * following field adds one, so the field k places below this one holds 0x7f0801dd + k;
     * abc_vector_test, 85 places down, holds 0x7f0801dd + 0x55 = 0x7f080232.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f0801dd;
    public static int abc_action_bar_item_background_material = 0x7f0801de;
    public static int abc_btn_borderless_material = 0x7f0801df;
    public static int abc_btn_check_material = 0x7f0801e0;
    public static int abc_btn_check_material_anim = 0x7f0801e1;
    /**
     * The _000 and _015 entries sit next to each other and differ by exactly one, 0x7f0801e2 and
     * 0x7f0801e3; the digits inside the names play no part in the values.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f0801e2;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f0801e3;
    public static int abc_btn_colored_material = 0x7f0801e4;
    public static int abc_btn_default_mtrl_shape = 0x7f0801e5;
    public static int abc_btn_radio_material = 0x7f0801e6;
    public static int abc_btn_radio_material_anim = 0x7f0801e7;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f0801e8;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f0801e9;
    /**
     * Names compare character code by character code, so _00001 precedes _00012 because the fourth
     * digit is 0 against 1, which matches the value order 0x7f0801ea then 0x7f0801eb.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f0801ea;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0801eb;
    public static int abc_cab_background_internal_bg = 0x7f0801ec;
    public static int abc_cab_background_top_material = 0x7f0801ed;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f0801ee;
    public static int abc_control_background_material = 0x7f0801ef;
    public static int abc_dialog_material_background = 0x7f0801f0;
    public static int abc_edit_text_material = 0x7f0801f1;
    /**
     * abc_ic_ab_back_material precedes abc_ic_arrow_drop_right_black_24dp because after the shared
     * abc_ic_a the letter b (0x62) is lower than r (0x72), and the values 0x7f0801f2 then
     * 0x7f0801f3 follow the same order.
     */
    public static int abc_ic_ab_back_material = 0x7f0801f2;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0801f3;
    public static int abc_ic_clear_material = 0x7f0801f4;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0801f5;
    public static int abc_ic_go_search_api_material = 0x7f0801f6;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0801f7;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0801f8;
    public static int abc_ic_menu_overflow_material = 0x7f0801f9;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0801fa;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0801fb;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f0801fc;
    public static int abc_ic_search_api_material = 0x7f0801fd;
    public static int abc_ic_star_black_16dp = 0x7f0801fe;
    public static int abc_ic_star_black_36dp = 0x7f0801ff;
    public static int abc_ic_star_black_48dp = 0x7f080200;
    public static int abc_ic_star_half_black_16dp = 0x7f080201;
    public static int abc_ic_star_half_black_36dp = 0x7f080202;
    public static int abc_ic_star_half_black_48dp = 0x7f080203;
    public static int abc_ic_voice_search_api_material = 0x7f080204;
    /**
     * abc_ic_voice_search_api_material and this name first differ at the sixth character, c
     * against t, so the whole abc_ic_ run ends at 0x7f080204 before abc_item_ starts at
     * 0x7f080205.
     */
    public static int abc_item_background_holo_dark = 0x7f080205;
    public static int abc_item_background_holo_light = 0x7f080206;
    public static int abc_list_divider_material = 0x7f080207;
    public static int abc_list_divider_mtrl_alpha = 0x7f080208;
    public static int abc_list_focused_holo = 0x7f080209;
    public static int abc_list_longpressed_holo = 0x7f08020a;
    public static int abc_list_pressed_holo_dark = 0x7f08020b;
    public static int abc_list_pressed_holo_light = 0x7f08020c;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f08020d;
    public static int abc_list_selector_background_transition_holo_light = 0x7f08020e;
    public static int abc_list_selector_disabled_holo_dark = 0x7f08020f;
    public static int abc_list_selector_disabled_holo_light = 0x7f080210;
    public static int abc_list_selector_holo_dark = 0x7f080211;
    public static int abc_list_selector_holo_light = 0x7f080212;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080213;
    public static int abc_popup_background_mtrl_mult = 0x7f080214;
    public static int abc_ratingbar_indicator_material = 0x7f080215;
    public static int abc_ratingbar_material = 0x7f080216;
    public static int abc_ratingbar_small_material = 0x7f080217;
    /**
     * abc_scrubber_ names precede abc_seekbar_ ones because c is lower than e; the scrubber
     * entries hold 0x7f080218 to 0x7f08021c and the seekbar entries 0x7f08021d to 0x7f08021f.
     */
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080218;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080219;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08021a;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f08021b;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f08021c;
    public static int abc_seekbar_thumb_material = 0x7f08021d;
    public static int abc_seekbar_tick_mark_material = 0x7f08021e;
    public static int abc_seekbar_track_material = 0x7f08021f;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080220;
    public static int abc_spinner_textfield_background_material = 0x7f080221;
    public static int abc_switch_thumb_material = 0x7f080222;
    public static int abc_switch_track_mtrl_alpha = 0x7f080223;
    public static int abc_tab_indicator_material = 0x7f080224;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f080225;
    public static int abc_text_cursor_material = 0x7f080226;
    /**
     * abc_text_select_handle_ names sort before abc_textfield_ ones because the underscore (0x5F)
     * is lower than f (0x66); that puts the six handle entries at 0x7f080227 to 0x7f08022c and the
     * textfield entries from 0x7f08022d on.
     */
    public static int abc_text_select_handle_left_mtrl_dark = 0x7f080227;
    public static int abc_text_select_handle_left_mtrl_light = 0x7f080228;
    public static int abc_text_select_handle_middle_mtrl_dark = 0x7f080229;
    public static int abc_text_select_handle_middle_mtrl_light = 0x7f08022a;
    public static int abc_text_select_handle_right_mtrl_dark = 0x7f08022b;
    public static int abc_text_select_handle_right_mtrl_light = 0x7f08022c;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f08022d;
    public static int abc_textfield_default_mtrl_alpha = 0x7f08022e;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08022f;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080230;
    public static int abc_textfield_search_material = 0x7f080231;
    /**
     * Closes the abc_ prefix: its 86 fields run without a gap from 0x7f0801dd to 0x7f080232.
     */
    public static int abc_vector_test = 0x7f080232;
    /**
     * First name outside the abc_ prefix, at 0x7f080233; the prefixes change from here on, but the
     * step of one and the name order carry on unbroken, so no prefix gets a value range of its
     * own.
     */
    public static int add_desktop_layout_shape = 0x7f080233;
    public static int app_dialog_icon = 0x7f080234;
    public static int avd_hide_password = 0x7f080235;
    public static int avd_show_password = 0x7f080236;
    public static int background_examiantion = 0x7f080237;
    public static int background_office = 0x7f080238;
    public static int background_pic_bubble_item = 0x7f080239;
    public static int background_translate = 0x7f08023a;
    public static int bg_tips_bubble = 0x7f08023b;
    public static int bg_tips_bubble_triangle = 0x7f08023c;
    /**
     * Sorts after bg_tips_bubble_triangle because g (0x67) is lower than o (0x6F) at the second
     * character; any reference must use the name exactly as spelled here.
     */
    public static int bottom_conner_bg_radius12 = 0x7f08023d;
    public static int brvah_sample_footer_loading = 0x7f08023e;
    public static int brvah_sample_footer_loading_progress = 0x7f08023f;
    public static int btn_checkbox_checked_mtrl = 0x7f080240;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080241;
    public static int btn_checkbox_unchecked_mtrl = 0x7f080242;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080243;
    public static int btn_radio_off_mtrl = 0x7f080244;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f080245;
    public static int btn_radio_on_mtrl = 0x7f080246;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080247;
    /**
     * Holds 0x7f080248, which is 0x6B or 107 above the first field, matching its place in the list
     * counted from zero.
     */
    public static int camera_common_ic_more = 0x7f080248;
    public static int camera_function_add_desktop_bg = 0x7f080249;
    public static int camera_function_bg = 0x7f08024a;
    public static int camera_function_flash = 0x7f08024b;
    public static int camera_function_flash_close1 = 0x7f08024c;
    public static int camera_function_flash_open1 = 0x7f08024d;
    /**
     * The _disabled and _enabled pair holds 0x7f08024e and 0x7f08024f; disabled comes first only
     * because d is lower than e, so state pairs in this table are ordered by spelling, not by
     * meaning.
     */
    public static int cm_add_table_icon_button_bg_disabled = 0x7f08024e;
    public static int cm_add_table_icon_button_bg_enabled = 0x7f08024f;
    public static int cm_bg_bubble_point = 0x7f080250;
    public static int cm_bg_mode_list = 0x7f080251;
    public static int cm_bg_seekbar_press_time = 0x7f080252;
    public static int cm_blue_rounded_edges = 0x7f080253;
    public static int cm_btn_cancel_bg = 0x7f080254;
    public static int cm_btn_gestures_to_set_bg = 0x7f080255;
    public static int cm_bubble_taobao_mode_background = 0x7f080256;
    public static int cm_checkbox = 0x7f080257;
    public static int cm_commendation_flag_bg = 0x7f080258;
    public static int cm_gray_rounded_corners = 0x7f080259;
    public static int cm_ic_back_black_pad = 0x7f08025a;
    public static int cm_ic_bubble_arrow = 0x7f08025b;
    public static int cm_ic_bubble_background_point = 0x7f08025c;
    public static int cm_ic_bubble_point = 0x7f08025d;
    public static int cm_ic_checkbox_checked = 0x7f08025e;
    public static int cm_ic_checkbox_unchecked = 0x7f08025f;
    public static int cm_ic_language_exchange_white_pad = 0x7f080260;
    public static int cm_ic_loading_arc_blue = 0x7f080261;
    public static int cm_ic_mode_bubble_compare_price = 0x7f080262;
    public static int cm_ic_mode_bubble_pdd_key = 0x7f080263;
    public static int cm_ic_mode_bubble_person = 0x7f080264;
    public static int cm_ic_mode_bubble_scan_code = 0x7f080265;
    public static int cm_ic_mode_bubble_schedule = 0x7f080266;
    public static int cm_ic_mode_bubble_tao_key = 0x7f080267;
    public static int cm_ic_mode_person = 0x7f080268;
    public static int cm_ic_mode_save_picture = 0x7f080269;
    /**
     * Follows cm_ic_mode_save_picture because where mode_ and model part, the underscore (0x5F) is
     * lower than l (0x6C); the same rule puts cm_mode_list_pop_ names before cm_model_checkbox
     * further down.
     */
    public static int cm_ic_model_checkbox_checked = 0x7f08026a;
    public static int cm_ic_more_pad = 0x7f08026b;
    public static int cm_ic_music_recognition_16_16 = 0x7f08026c;
    public static int cm_ic_privacy_policy = 0x7f08026d;
    public static int cm_ic_search_question_16_16 = 0x7f08026e;
    public static int cm_ic_service_agreement = 0x7f08026f;
    public static int cm_ic_setting_checkbox_checked = 0x7f080270;
    public static int cm_ic_special_bubble_point = 0x7f080271;
    public static int cm_ic_translate_16_16 = 0x7f080272;
    public static int cm_ic_translate_single = 0x7f080273;
    public static int cm_linear_toolbar_bg = 0x7f080274;
    /**
     * Precedes the three radiu_ names because o is lower than u, so this entry holds 0x7f080275
     * and the bottom, single and top entries hold 0x7f080276 to 0x7f080278.
     */
    public static int cm_list_item_radio_center = 0x7f080275;
    public static int cm_list_item_radiu_bottom = 0x7f080276;
    public static int cm_list_item_radiu_single = 0x7f080277;
    public static int cm_list_item_radiu_top = 0x7f080278;
    public static int cm_menu_background = 0x7f080279;
    public static int cm_mode_list_pop_bottom_item_bg = 0x7f08027a;
    public static int cm_mode_list_pop_top_item_bg = 0x7f08027b;
    public static int cm_model_checkbox = 0x7f08027c;
    public static int cm_press_time_seekbar_thumb = 0x7f08027d;
    public static int cm_server_error = 0x7f08027e;
    public static int cm_setting_checkbox = 0x7f08027f;
    public static int cm_toolbar_menu_bottom_item_selector = 0x7f080280;
    public static int cm_toolbar_menu_item_selector = 0x7f080281;
    public static int cm_toolbar_menu_top_item_selector = 0x7f080282;
    /**
     * The common_bg_round_ entries at 0x7f080283 to 0x7f080285 precede common_black_back_big
     * because bg sorts below bl; the whole common_ prefix stays contiguous from 0x7f080283 to
     * 0x7f080297.
     */
    public static int common_bg_round_corner = 0x7f080283;
    public static int common_bg_round_left_corner = 0x7f080284;
    public static int common_bg_round_right_corner = 0x7f080285;
    public static int common_black_back_big = 0x7f080286;
    public static int common_card_mid_bg = 0x7f080287;
    public static int common_ic_back_black = 0x7f080288;
    public static int common_ic_back_white = 0x7f080289;
    public static int common_ic_back_white_rtl = 0x7f08028a;
    public static int common_ic_compare_price = 0x7f08028b;
    public static int common_ic_favorite = 0x7f08028c;
    public static int common_ic_image_more = 0x7f08028d;
    public static int common_ic_image_recognition = 0x7f08028e;
    public static int common_ic_image_scan = 0x7f08028f;
    public static int common_ic_music_recognition = 0x7f080290;
    public static int common_ic_search_question = 0x7f080291;
    public static int common_ic_tao_key = 0x7f080292;
    public static int common_ic_translate = 0x7f080293;
    public static int common_ic_translate_exchange = 0x7f080294;
    public static int common_ic_word_recognition = 0x7f080295;
    public static int common_in_screen_introduction_icon = 0x7f080296;
    public static int common_out_screen_introduction_icon = 0x7f080297;
    public static int cs_ic_card_title = 0x7f080298;
    public static int cs_ic_modelist_more = 0x7f080299;
    public static int cs_ic_scan_landscape = 0x7f08029a;
    /**
     * Follows cs_ic_scan_landscape because, after cs_ic, the underscore is lower than o; ic_ and
     * icon_ further down are ordered the same way.
     */
    public static int cs_icon_scan = 0x7f08029b;
    /**
     * The nine delivery_ fields hold 0x7f08029c to 0x7f0802a4 in name order; since every value in
     * the table differs, no two of these names share a number unless a field is reassigned at run
     * time.
     */
    public static int delivery_baishi = 0x7f08029c;
    public static int delivery_jingdong = 0x7f08029d;
    public static int delivery_shentong = 0x7f08029e;
    public static int delivery_shunfeng = 0x7f08029f;
    public static int delivery_tiantian = 0x7f0802a0;
    public static int delivery_yuantong = 0x7f0802a1;
    public static int delivery_yunda = 0x7f0802a2;
    public static int delivery_zhaijisong = 0x7f0802a3;
    public static int delivery_zhongtong = 0x7f0802a4;
    public static int design_bottom_navigation_item_background = 0x7f0802a5;
    public static int design_fab_background = 0x7f0802a6;
    public static int design_ic_visibility = 0x7f0802a7;
    public static int design_ic_visibility_off = 0x7f0802a8;
    public static int design_password_eye = 0x7f0802a9;
    public static int design_snackbar_background = 0x7f0802aa;
    public static int dotted_line_bg = 0x7f0802ab;
    public static int down_text_gradient = 0x7f0802ac;
    public static int excel_gender_office = 0x7f0802ad;
    public static int express_query_bg = 0x7f0802ae;
    public static int faq_progress_icon = 0x7f0802af;
    public static int full_card_layout_bg = 0x7f0802b0;
    public static int gender_examination = 0x7f0802b1;
    public static int gender_translate = 0x7f0802b2;
    /**
     * The ic_ run spans ic_add_desktop_cancel at 0x7f0802b3 to ic_word at 0x7f0802e2, 48
     * consecutive values, and icon_more follows at 0x7f0802e3 because the underscore after ic is
     * lower than o.
     */
    public static int ic_add_desktop_cancel = 0x7f0802b3;
    public static int ic_album = 0x7f0802b4;
    public static int ic_calendar_black_24dp = 0x7f0802b5;
    public static int ic_center_point = 0x7f0802b6;
    public static int ic_clear_black_24dp = 0x7f0802b7;
    public static int ic_cm_ic_mode_bubble_tao_key = 0x7f0802b8;
    /**
     * The shorter ic_create_office comes before its longer forms because a string that is a prefix
     * of another compares lower; n before w then orders the two longer names, giving 0x7f0802b9,
     * 0x7f0802ba and 0x7f0802bb.
     */
    public static int ic_create_office = 0x7f0802b9;
    public static int ic_create_office_non_longpress = 0x7f0802ba;
    public static int ic_create_office_white = 0x7f0802bb;
    public static int ic_delivery_selected_state = 0x7f0802bc;
    public static int ic_delivery_unselected_state = 0x7f0802bd;
    public static int ic_detection_safe = 0x7f0802be;
    public static int ic_detection_unknown = 0x7f0802bf;
    public static int ic_detection_warn = 0x7f0802c0;
    public static int ic_edit_black_24dp = 0x7f0802c1;
    public static int ic_excel = 0x7f0802c2;
    public static int ic_flash_bg = 0x7f0802c3;
    public static int ic_flash_off = 0x7f0802c4;
    public static int ic_flash_on = 0x7f0802c5;
    /**
     * The normal and pressed close entries hold 0x7f0802c6 and 0x7f0802c7, and
     * ic_fullscreen_close_selector follows at 0x7f0802c8 because full_ sorts before fulls; the
     * three sit together only through their spelling.
     */
    public static int ic_full_screen_close_normal = 0x7f0802c6;
    public static int ic_full_screen_close_pressed = 0x7f0802c7;
    public static int ic_fullscreen_close_selector = 0x7f0802c8;
    public static int ic_jovi_va_translation_exchange = 0x7f0802c9;
    public static int ic_keyboard_arrow_left_black_24dp = 0x7f0802ca;
    public static int ic_keyboard_arrow_right_black_24dp = 0x7f0802cb;
    public static int ic_language_exchange = 0x7f0802cc;
    public static int ic_language_exchange_press = 0x7f0802cd;
    public static int ic_menu_arrow_down_black_24dp = 0x7f0802ce;
    public static int ic_menu_arrow_up_black_24dp = 0x7f0802cf;
    public static int ic_mode_scan_purple = 0x7f0802d0;
    /**
     * Precedes the three ic_mtrl_chip_ names since e is lower than i after ic_mtrl_ch, giving
     * 0x7f0802d1 here and 0x7f0802d2 to 0x7f0802d4 for the chip entries.
     */
    public static int ic_mtrl_checked_circle = 0x7f0802d1;
    public static int ic_mtrl_chip_checked_black = 0x7f0802d2;
    public static int ic_mtrl_chip_checked_circle = 0x7f0802d3;
    public static int ic_mtrl_chip_close_circle = 0x7f0802d4;
    public static int ic_ppt = 0x7f0802d5;
    public static int ic_pull_rod = 0x7f0802d6;
    public static int ic_question_offline_notify_cancel = 0x7f0802d7;
    public static int ic_red_point = 0x7f0802d8;
    public static int ic_result_top_title_background = 0x7f0802d9;
    public static int ic_scan_refresh = 0x7f0802da;
    public static int ic_selected = 0x7f0802db;
    public static int ic_status_icon_below_ten = 0x7f0802dc;
    public static int ic_tab_guide_select = 0x7f0802dd;
    public static int ic_tab_guide_unselect = 0x7f0802de;
    public static int ic_translate_button = 0x7f0802df;
    public static int ic_unselected = 0x7f0802e0;
    public static int ic_wlan_edit_delete = 0x7f0802e1;
    public static int ic_word = 0x7f0802e2;
    public static int icon_more = 0x7f0802e3;
    /**
     * indicator and indicator_center_text_button hold 0x7f0802e4 and 0x7f0802e5, the shorter name
     * first because it is a prefix of the longer; the same rule orders tab_indicator and
     * tab_indicator_text_button at 0x7f080327 and 0x7f080328.
     */
    public static int indicator = 0x7f0802e4;
    public static int indicator_center_text_button = 0x7f0802e5;
    public static int language_choose_popwindow_bg = 0x7f0802e6;
    public static int language_choose_popwindow_bg_phone_white = 0x7f0802e7;
    public static int language_popupwindow_background_white = 0x7f0802e8;
    public static int lav_tutorial_guide_bg = 0x7f0802e9;
    public static int lav_tutorial_guide_bg_night = 0x7f0802ea;
    public static int load_error_icon = 0x7f0802eb;
    public static int main_ic_camera_capture_inside = 0x7f0802ec;
    public static int main_ic_camera_capture_inside_grey = 0x7f0802ed;
    public static int main_ic_camera_capture_outside = 0x7f0802ee;
    public static int main_ic_camera_capture_outside_grey = 0x7f0802ef;
    public static int menu_select_shape = 0x7f0802f0;
    public static int moveboolbutton_on_off = 0x7f0802f1;
    public static int mtrl_dialog_background = 0x7f0802f2;
    public static int mtrl_dropdown_arrow = 0x7f0802f3;
    public static int mtrl_ic_arrow_drop_down = 0x7f0802f4;
    public static int mtrl_ic_arrow_drop_up = 0x7f0802f5;
    public static int mtrl_ic_cancel = 0x7f0802f6;
    public static int mtrl_ic_error = 0x7f0802f7;
    public static int mtrl_popupmenu_background = 0x7f0802f8;
    public static int mtrl_popupmenu_background_dark = 0x7f0802f9;
    public static int mtrl_tabs_default_indicator = 0x7f0802fa;
    public static int navigation_empty_icon = 0x7f0802fb;
    public static int no_data_button_os2_bg = 0x7f0802fc;
    /**
     * The notification_ names fill 0x7f0802fd to 0x7f080307, and notify_panel_notification_icon_bg
     * follows at 0x7f080308 because notifi sorts before notify, i being lower than y.
     */
    public static int notification_action_background = 0x7f0802fd;
    public static int notification_bg = 0x7f0802fe;
    public static int notification_bg_low = 0x7f0802ff;
    public static int notification_bg_low_normal = 0x7f080300;
    public static int notification_bg_low_pressed = 0x7f080301;
    public static int notification_bg_normal = 0x7f080302;
    public static int notification_bg_normal_pressed = 0x7f080303;
    /**
     * These fields are not constant expressions, so a switch statement cannot use
     * R$drawable.notification_icon_background or any other field here as a case label; code
     * branching on these values has to compare with if statements or look them up in a map.
     */
    public static int notification_icon_background = 0x7f080304;
    public static int notification_template_icon_bg = 0x7f080305;
    public static int notification_template_icon_low_bg = 0x7f080306;
    public static int notification_tile_bg = 0x7f080307;
    public static int notify_panel_notification_icon_bg = 0x7f080308;
    public static int popwindow_background = 0x7f080309;
    /**
     * The second word (down, normal, press, up) decides the order before any later word, so the
     * selector names do not sit beside the other names sharing down or up: popwindow_down_selector
     * holds 0x7f08030a and popwindow_up_selector 0x7f08030f.
     */
    public static int popwindow_down_selector = 0x7f08030a;
    public static int popwindow_normal_down = 0x7f08030b;
    public static int popwindow_normal_up = 0x7f08030c;
    public static int popwindow_press_down = 0x7f08030d;
    public static int popwindow_press_up = 0x7f08030e;
    public static int popwindow_up_selector = 0x7f08030f;
    public static int ppt_gender_office = 0x7f080310;
    public static int question_offline_notify_bkg = 0x7f080311;
    public static int result_bottom_item_bg = 0x7f080312;
    public static int round_rect_background = 0x7f080313;
    /**
     * The rp_ names take twelve values, 0x7f080314 to 0x7f08031f; since the fields are assignable,
     * reading one before and after an assignment elsewhere can return different numbers.
     */
    public static int rp_bomb_alipay = 0x7f080314;
    public static int rp_bomb_copy = 0x7f080315;
    public static int rp_bomb_website = 0x7f080316;
    public static int rp_bomb_wechat = 0x7f080317;
    public static int rp_card_menu_bg = 0x7f080318;
    public static int rp_card_offline = 0x7f080319;
    public static int rp_exchange_black = 0x7f08031a;
    public static int rp_exchange_black_phone = 0x7f08031b;
    public static int rp_function_button_bg = 0x7f08031c;
    public static int rp_ic_card_menu_more = 0x7f08031d;
    public static int rp_ic_common_empty = 0x7f08031e;
    public static int rp_ic_wlan = 0x7f08031f;
    public static int scan_function_component_bg = 0x7f080320;
    public static int shape_round_corner = 0x7f080321;
    public static int shape_round_corner_disable = 0x7f080322;
    /**
     * sp_bottom_layout_background and sp_text_cursor_bg come before speech_icon because the
     * underscore after sp is lower than e, giving 0x7f080323, 0x7f080324 and then 0x7f080325.
     */
    public static int sp_bottom_layout_background = 0x7f080323;
    public static int sp_text_cursor_bg = 0x7f080324;
    public static int speech_icon = 0x7f080325;
    public static int sub_tittle_icon = 0x7f080326;
    public static int tab_indicator = 0x7f080327;
    public static int tab_indicator_text_button = 0x7f080328;
    public static int tao_key_coupon_border = 0x7f080329;
    public static int tao_key_rebate_border = 0x7f08032a;
    public static int test_custom_background = 0x7f08032b;
    public static int text_round_border = 0x7f08032c;
    public static int tooltip_frame_dark = 0x7f08032d;
    public static int tooltip_frame_light = 0x7f08032e;
    public static int up_text_gradient = 0x7f08032f;
    /**
     * The vd_ entries span 0x7f080330 to 0x7f08033b, and the vd_take_picture_start_ names precede
     * vd_title_complete because tak sorts before tit.
     */
    public static int vd_back_icon_black = 0x7f080330;
    public static int vd_back_icon_white = 0x7f080331;
    public static int vd_complete = 0x7f080332;
    public static int vd_delete_picture = 0x7f080333;
    public static int vd_extract_words = 0x7f080334;
    public static int vd_insert_note = 0x7f080335;
    public static int vd_manual_correction = 0x7f080336;
    public static int vd_save_picture = 0x7f080337;
    public static int vd_take_picture_start_disable = 0x7f080338;
    public static int vd_take_picture_start_enable = 0x7f080339;
    public static int vd_take_picture_start_outside = 0x7f08033a;
    public static int vd_title_complete = 0x7f08033b;
    /**
     * The vigour_ prefix is the largest run, 0x7f08033c through 0x7f080398, which is 93 values;
     * here the cancel, del and ok trio repeats under background, normal and pressed, so matching
     * entries lie three apart, as in 0x7f08033c, 0x7f08033f and 0x7f080342 for cancel.
     */
    public static int vigour_alert_dialog_btn_background_cancel = 0x7f08033c;
    public static int vigour_alert_dialog_btn_background_del = 0x7f08033d;
    public static int vigour_alert_dialog_btn_background_ok = 0x7f08033e;
    public static int vigour_alert_dialog_btn_normal_cancel = 0x7f08033f;
    public static int vigour_alert_dialog_btn_normal_del = 0x7f080340;
    public static int vigour_alert_dialog_btn_normal_ok = 0x7f080341;
    public static int vigour_alert_dialog_btn_pressed_cancel = 0x7f080342;
    public static int vigour_alert_dialog_btn_pressed_del = 0x7f080343;
    public static int vigour_alert_dialog_btn_pressed_ok = 0x7f080344;
    public static int vigour_btn_check_all_none_picture_light = 0x7f080345;
    public static int vigour_btn_check_all_none_picture_light_anim_off = 0x7f080346;
    public static int vigour_btn_check_all_none_picture_light_anim_on = 0x7f080347;
    public static int vigour_btn_check_all_none_picture_off_normal_light = 0x7f080348;
    public static int vigour_btn_check_all_none_picture_on_normal_light = 0x7f080349;
    public static int vigour_btn_check_light = 0x7f08034a;
    /**
     * Each _svgcolor name directly follows the same name without the suffix, since a prefix sorts
     * first; this entry holds 0x7f08034b and its _svgcolor form 0x7f08034c.
     */
    public static int vigour_btn_check_light_anim_off = 0x7f08034b;
    public static int vigour_btn_check_light_anim_off_svgcolor = 0x7f08034c;
    public static int vigour_btn_check_light_anim_on = 0x7f08034d;
    public static int vigour_btn_check_light_anim_on_svgcolor = 0x7f08034e;
    public static int vigour_btn_check_off_disable_dark = 0x7f08034f;
    public static int vigour_btn_check_off_disable_light = 0x7f080350;
    public static int vigour_btn_check_off_disable_light_svgcolor = 0x7f080351;
    public static int vigour_btn_check_off_normal_dark = 0x7f080352;
    public static int vigour_btn_check_off_normal_light = 0x7f080353;
    public static int vigour_btn_check_off_normal_light_svgcolor = 0x7f080354;
    public static int vigour_btn_check_on_disable_dark = 0x7f080355;
    public static int vigour_btn_check_on_disable_light = 0x7f080356;
    public static int vigour_btn_check_on_disable_light_svgcolor = 0x7f080357;
    public static int vigour_btn_check_on_normal_dark = 0x7f080358;
    public static int vigour_btn_check_on_normal_light = 0x7f080359;
    public static int vigour_btn_check_on_normal_light_svgcolor = 0x7f08035a;
    /**
     * The part_all_ and part_none_ names and their _picture_ forms each run light, light_anim_off,
     * light_anim_on and then the off and on state names, because l sorts before o and off before
     * on.
     */
    public static int vigour_btn_check_part_all_light = 0x7f08035b;
    public static int vigour_btn_check_part_all_light_anim_off = 0x7f08035c;
    public static int vigour_btn_check_part_all_light_anim_on = 0x7f08035d;
    public static int vigour_btn_check_part_all_off_disable_light = 0x7f08035e;
    public static int vigour_btn_check_part_all_off_normal_light = 0x7f08035f;
    public static int vigour_btn_check_part_all_on_disable_light = 0x7f080360;
    public static int vigour_btn_check_part_all_on_normal_light = 0x7f080361;
    public static int vigour_btn_check_part_all_picture_light = 0x7f080362;
    public static int vigour_btn_check_part_all_picture_light_anim_off = 0x7f080363;
    public static int vigour_btn_check_part_all_picture_light_anim_on = 0x7f080364;
    public static int vigour_btn_check_part_all_picture_off_normal_light = 0x7f080365;
    public static int vigour_btn_check_part_all_picture_on_normal_light = 0x7f080366;
    public static int vigour_btn_check_part_none_light = 0x7f080367;
    public static int vigour_btn_check_part_none_light_anim_off = 0x7f080368;
    public static int vigour_btn_check_part_none_light_anim_on = 0x7f080369;
    public static int vigour_btn_check_part_none_off_normal_light = 0x7f08036a;
    public static int vigour_btn_check_part_none_on_normal_light = 0x7f08036b;
    public static int vigour_btn_check_part_none_picture_light = 0x7f08036c;
    public static int vigour_btn_check_part_none_picture_light_anim_off = 0x7f08036d;
    public static int vigour_btn_check_part_none_picture_light_anim_on = 0x7f08036e;
    public static int vigour_btn_check_part_none_picture_off_normal_light = 0x7f08036f;
    public static int vigour_btn_check_part_none_picture_on_normal_light = 0x7f080370;
    /**
     * hightlight is used as spelled; this entry at 0x7f080371 precedes its _normal and _pressed
     * forms at 0x7f080372 and 0x7f080373, and vigour_btn_normal_background follows at 0x7f080374.
     */
    public static int vigour_btn_hightlight_background = 0x7f080371;
    public static int vigour_btn_hightlight_background_normal = 0x7f080372;
    public static int vigour_btn_hightlight_background_pressed = 0x7f080373;
    public static int vigour_btn_normal_background = 0x7f080374;
    public static int vigour_btn_radio_light = 0x7f080375;
    public static int vigour_btn_radio_light_anim_off = 0x7f080376;
    public static int vigour_btn_radio_light_anim_off_svgcolor = 0x7f080377;
    public static int vigour_btn_radio_light_anim_on = 0x7f080378;
    public static int vigour_btn_radio_light_anim_on_svgcolor = 0x7f080379;
    public static int vigour_btn_radio_off_disable_light = 0x7f08037a;
    public static int vigour_btn_radio_off_disable_light_svgcolor = 0x7f08037b;
    public static int vigour_btn_radio_off_normal_light = 0x7f08037c;
    public static int vigour_btn_radio_off_normal_light_svgcolor = 0x7f08037d;
    public static int vigour_btn_radio_on_disable_light = 0x7f08037e;
    public static int vigour_btn_radio_on_disable_light_svgcolor = 0x7f08037f;
    public static int vigour_btn_radio_on_normal_light = 0x7f080380;
    public static int vigour_btn_radio_on_normal_light_svgcolor = 0x7f080381;
    public static int vigour_checkbox_part_color = 0x7f080382;
    public static int vigour_edittext_bold_line_background = 0x7f080383;
    public static int vigour_edittext_line_background = 0x7f080384;
    public static int vigour_progress_light = 0x7f080385;
    public static int vigour_progress_light_night = 0x7f080386;
    public static int vigour_seekbar_level_horizontal_light = 0x7f080387;
    public static int vigour_seekbar_level_thumb_light = 0x7f080388;
    public static int vigour_seekbar_level_thumb_normal_light = 0x7f080389;
    public static int vigour_seekbar_level_tick_mark = 0x7f08038a;
    /**
     * Sorts ahead of the _disable_ and plain check names because a is lower than d and o, holding
     * 0x7f08038b; the uncheck_ trio follows at 0x7f08038e to 0x7f080390.
     */
    public static int vigour_switch_state_check_ainm_os2_0 = 0x7f08038b;
    public static int vigour_switch_state_check_disable_os2_0 = 0x7f08038c;
    public static int vigour_switch_state_check_os2_0 = 0x7f08038d;
    public static int vigour_switch_state_uncheck_anim_os2_0 = 0x7f08038e;
    public static int vigour_switch_state_uncheck_disable_os2_0 = 0x7f08038f;
    public static int vigour_switch_state_uncheck_os2_0 = 0x7f080390;
    public static int vigour_switch_thumb_os2_0 = 0x7f080391;
    public static int vigour_switch_thumb_state_off_os2_0 = 0x7f080392;
    public static int vigour_switch_thumb_state_on_os2_0 = 0x7f080393;
    public static int vigour_switch_track_os2_0 = 0x7f080394;
    public static int vigour_switch_track_state_disable_light_os2_0 = 0x7f080395;
    public static int vigour_switch_track_state_off_light_os2_0 = 0x7f080396;
    public static int vigour_switch_track_state_on_light_os2_0 = 0x7f080397;
    public static int vigour_toolbar_background = 0x7f080398;
    /**
     * vision_ follows vigour_ because vis sorts after vig, and its three entries hold 0x7f080399
     * to 0x7f08039b.
     */
    public static int vision_ic_card_delivery = 0x7f080399;
    public static int vision_ic_card_delivery_placeholder = 0x7f08039a;
    public static int vision_ic_card_no_date = 0x7f08039b;
    public static int wifi_ocr_et_cursor = 0x7f08039c;
    /**
     * Last and largest value, 0x7f08039d, which prints as 2131231645 and is 448 above the first;
     * while the fields keep their initial values, any number outside 0x7f0801dd to 0x7f08039d
     * matches none of them.
     */
    public static int word_gender_office = 0x7f08039d;

    /**
     * The only constructor, and private, so no instance of the class is created; it does nothing,
     * since the fields above are set when the class is initialised rather than here.
     */
    private R$drawable() {
    }
}
