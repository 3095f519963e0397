/*
 * Maps each color resource name used by the program to a fixed integer id, held as public static
 * int fields of a class that cannot be instantiated. Callers read a field such as R$color.white
 * and hand the number to whatever looks the color up; nothing here resolves a color itself. The
 * ids share the high bits 0x7f06 and run without gaps from 0x7f060000 to 0x7f0601ac, one per name,
 * in the names' character-code order. No field depends on another, so no state is shared beyond
 * the values and no call order is needed.
 */
package com.vivo.camerascan;

/**
 * Final and holding only static members, so it is never subclassed or instantiated; the dollar
 * sign is an ordinary identifier character, so code names the class exactly as R$color. Because
 * the fields are not final, none is a compile-time constant: R$color.white cannot appear as a
 * switch case label, so code that branches on a color id has to compare with if statements or a
 * lookup map.
 */
public final class R$color {
    /**
     * First id of the range, 0x7f060000. Each following line adds exactly one, so the last field,
     * white_color_selector_click at 0x7f0601ac, gives 0x1ac + 1 = 429 entries, and a field's id
     * minus 0x7f060000 is its zero-based position in this list.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_hint_foreground_material_dark = 0x7f060005;
    public static int abc_hint_foreground_material_light = 0x7f060006;
    public static int abc_input_method_navigation_guard = 0x7f060007;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060008;
    public static int abc_primary_text_disable_only_material_light = 0x7f060009;
    public static int abc_primary_text_material_dark = 0x7f06000a;
    public static int abc_primary_text_material_light = 0x7f06000b;
    public static int abc_search_url_text = 0x7f06000c;
    public static int abc_search_url_text_normal = 0x7f06000d;
    public static int abc_search_url_text_pressed = 0x7f06000e;
    public static int abc_search_url_text_selected = 0x7f06000f;
    public static int abc_secondary_text_material_dark = 0x7f060010;
    public static int abc_secondary_text_material_light = 0x7f060011;
    public static int abc_tint_btn_checkable = 0x7f060012;
    public static int abc_tint_default = 0x7f060013;
    public static int abc_tint_edittext = 0x7f060014;
    public static int abc_tint_seek_thumb = 0x7f060015;
    public static int abc_tint_spinner = 0x7f060016;
    public static int abc_tint_switch_track = 0x7f060017;
    /**
     * In every pair here whose names differ only in a final _dark or _light, the dark id is
     * exactly one below the light id, because d sorts before l: accent_material_dark is 0x7f060018
     * and accent_material_light is 0x7f060019. The 24 abc_ entries above fill 0x7f060000 to
     * 0x7f060017 on the same rule.
     */
    public static int accent_material_dark = 0x7f060018;
    public static int accent_material_light = 0x7f060019;
    public static int androidx_core_ripple_material_light = 0x7f06001a;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06001b;
    public static int animbutton_background = 0x7f06001c;
    public static int background_black = 0x7f06001d;
    public static int background_floating_material_dark = 0x7f06001e;
    public static int background_floating_material_light = 0x7f06001f;
    public static int background_material_dark = 0x7f060020;
    public static int background_material_light = 0x7f060021;
    /**
     * black, black_color_selector_click and black_press_color_selector take 0x7f060022 to
     * 0x7f060024 in that order because a name sorts before any longer name that starts with it,
     * and c sorts before p; white and white_color_selector_click at the end follow the same rule.
     */
    public static int black = 0x7f060022;
    public static int black_color_selector_click = 0x7f060023;
    public static int black_press_color_selector = 0x7f060024;
    public static int bomb_item_bg_selected_color = 0x7f060025;
    public static int bomb_item_bg_unselected_color = 0x7f060026;
    public static int bright_foreground_disabled_material_dark = 0x7f060027;
    public static int bright_foreground_disabled_material_light = 0x7f060028;
    public static int bright_foreground_inverse_material_dark = 0x7f060029;
    public static int bright_foreground_inverse_material_light = 0x7f06002a;
    public static int bright_foreground_material_dark = 0x7f06002b;
    public static int bright_foreground_material_light = 0x7f06002c;
    public static int btn_blue_color = 0x7f06002d;
    public static int bubble_point_background = 0x7f06002e;
    public static int button_material_dark = 0x7f06002f;
    public static int button_material_light = 0x7f060030;
    public static int card_content_text_color = 0x7f060031;
    public static int card_delivery_status_history = 0x7f060032;
    public static int card_text_color_baidu_support = 0x7f060033;
    public static int card_text_color_black = 0x7f060034;
    public static int card_text_color_gray = 0x7f060035;
    /**
     * The cardview_shadow pair puts end before start (0x7f060038, then 0x7f060039) because e sorts
     * before s, so ids never follow the visual start-to-end order.
     */
    public static int cardview_dark_background = 0x7f060036;
    public static int cardview_light_background = 0x7f060037;
    public static int cardview_shadow_end_color = 0x7f060038;
    public static int cardview_shadow_start_color = 0x7f060039;
    /**
     * check_box_color precedes checkbox_part_checked: after the shared letters check, the
     * underscore (code 95) is compared with b (code 98), and the smaller code wins, so the id is
     * 0x7f06003a rather than coming after the checkbox_ names.
     */
    public static int check_box_color = 0x7f06003a;
    public static int check_box_color_checked_os11 = 0x7f06003b;
    public static int check_box_color_unchecked_os11 = 0x7f06003c;
    public static int checkbox_part_checked = 0x7f06003d;
    public static int checkbox_part_unchecked = 0x7f06003e;
    public static int checkbox_partforpicture_checked = 0x7f06003f;
    public static int checkbox_partforpicture_unchecked = 0x7f060040;
    public static int checkbox_themeable_attribute_color = 0x7f060041;
    /**
     * The cm_ entries fill 0x7f060042 to 0x7f060055, twenty ids in a row;
     * cm_add_table_icon_bg_color_disabled comes before cm_added_table_icon_button_text_color
     * because the underscore after add sorts below e.
     */
    public static int cm_add_table_icon_bg_color_disabled = 0x7f060042;
    public static int cm_add_table_icon_bg_color_enabled = 0x7f060043;
    public static int cm_add_table_icon_button_text_color = 0x7f060044;
    public static int cm_added_table_icon_button_text_color = 0x7f060045;
    public static int cm_bubble_hand_color = 0x7f060046;
    public static int cm_camera_os2_color = 0x7f060047;
    public static int cm_checkbox_checked_bg_color = 0x7f060048;
    public static int cm_checkbox_checked_hook_color = 0x7f060049;
    public static int cm_checkbox_unchecked_color = 0x7f06004a;
    public static int cm_dialog_install_title_color = 0x7f06004b;
    public static int cm_dialog_tutorial_view_body_text_color_in_screen = 0x7f06004c;
    public static int cm_dialog_tutorial_view_body_text_color_not_in_screen = 0x7f06004d;
    public static int cm_linear_toolbar_bg_color = 0x7f06004e;
    public static int cm_mode_list_bg_color = 0x7f06004f;
    public static int cm_no_data_card_btn = 0x7f060050;
    public static int cm_os2_color = 0x7f060051;
    public static int cm_setting_checkbox_checked_bg_color = 0x7f060052;
    public static int cm_theme_main_color = 0x7f060053;
    public static int cm_toolbar_menu_selected_color = 0x7f060054;
    public static int cm_white_guide_btn_color = 0x7f060055;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark sort ahead of color_select because uppercase
     * letters (A is 65, P is 80) have lower codes than the underscore (95); the order is by raw
     * character code, not case-insensitive.
     */
    public static int colorAccent = 0x7f060056;
    public static int colorPrimary = 0x7f060057;
    public static int colorPrimaryDark = 0x7f060058;
    public static int color_select = 0x7f060059;
    /**
     * The thirteen common_ ids run 0x7f06005a to 0x7f060066. Start/end pairs again put end first,
     * as in common_hook_link_end_color at 0x7f060062 and common_hook_link_start_color at
     * 0x7f060063.
     */
    public static int common_agreement_policy_color = 0x7f06005a;
    public static int common_alert_dialog_btn_text_del = 0x7f06005b;
    public static int common_alert_dialog_btn_text_ok = 0x7f06005c;
    public static int common_alert_dialog_del_normal = 0x7f06005d;
    public static int common_alert_dialog_del_pressed = 0x7f06005e;
    public static int common_black_color_selector = 0x7f06005f;
    public static int common_blue_color_selector = 0x7f060060;
    public static int common_click_color_selector = 0x7f060061;
    public static int common_hook_link_end_color = 0x7f060062;
    public static int common_hook_link_start_color = 0x7f060063;
    public static int common_result_page_end = 0x7f060064;
    public static int common_result_page_start = 0x7f060065;
    public static int common_settings_separate_line_color = 0x7f060066;
    public static int component_bg_color = 0x7f060067;
    public static int correction_dialog_bg = 0x7f060068;
    public static int crop_line_color = 0x7f060069;
    public static int crop_outline_color = 0x7f06006a;
    /**
     * The cs_ ids run 0x7f06006b to 0x7f060074, ten entries, placed after crop_outline_color since
     * r sorts before s; cs_progressbar_end_color (0x7f060071) precedes its start partner
     * (0x7f060072).
     */
    public static int cs_ar_dark_color = 0x7f06006b;
    public static int cs_ar_light_color = 0x7f06006c;
    public static int cs_bg_bottom_bar_night = 0x7f06006d;
    public static int cs_card_background_color = 0x7f06006e;
    public static int cs_note_preview_text_color = 0x7f06006f;
    public static int cs_popupwindow_item_text_color = 0x7f060070;
    public static int cs_progressbar_end_color = 0x7f060071;
    public static int cs_progressbar_start_color = 0x7f060072;
    public static int cs_text_bottom_bar_night = 0x7f060073;
    public static int cs_text_bottom_bar_normal = 0x7f060074;
    /**
     * dark and dark_navigation come before the default_ names because a sorts before e at the
     * second letter, and default_ comes before design_ because f sorts before s at the third.
     */
    public static int dark = 0x7f060075;
    public static int dark_navigation = 0x7f060076;
    public static int default_null_setting_text_color = 0x7f060077;
    public static int default_setting_text_color = 0x7f060078;
    public static int default_shadow_color = 0x7f060079;
    public static int default_shadowback_color = 0x7f06007a;
    /**
     * The design_ entries take thirty-eight ids, 0x7f06007b to 0x7f0600a0. The thirteen
     * design_dark_default_color_ ids (0x7f06007d to 0x7f060089) precede the thirteen
     * design_default_color_ ids (0x7f06008a to 0x7f060096) since a sorts before e.
     */
    public static int design_bottom_navigation_shadow_color = 0x7f06007b;
    public static int design_box_stroke_color = 0x7f06007c;
    public static int design_dark_default_color_background = 0x7f06007d;
    public static int design_dark_default_color_error = 0x7f06007e;
    public static int design_dark_default_color_on_background = 0x7f06007f;
    public static int design_dark_default_color_on_error = 0x7f060080;
    public static int design_dark_default_color_on_primary = 0x7f060081;
    public static int design_dark_default_color_on_secondary = 0x7f060082;
    public static int design_dark_default_color_on_surface = 0x7f060083;
    public static int design_dark_default_color_primary = 0x7f060084;
    public static int design_dark_default_color_primary_dark = 0x7f060085;
    public static int design_dark_default_color_primary_variant = 0x7f060086;
    public static int design_dark_default_color_secondary = 0x7f060087;
    public static int design_dark_default_color_secondary_variant = 0x7f060088;
    public static int design_dark_default_color_surface = 0x7f060089;
    public static int design_default_color_background = 0x7f06008a;
    public static int design_default_color_error = 0x7f06008b;
    public static int design_default_color_on_background = 0x7f06008c;
    public static int design_default_color_on_error = 0x7f06008d;
    public static int design_default_color_on_primary = 0x7f06008e;
    public static int design_default_color_on_secondary = 0x7f06008f;
    public static int design_default_color_on_surface = 0x7f060090;
    public static int design_default_color_primary = 0x7f060091;
    public static int design_default_color_primary_dark = 0x7f060092;
    public static int design_default_color_primary_variant = 0x7f060093;
    public static int design_default_color_secondary = 0x7f060094;
    public static int design_default_color_secondary_variant = 0x7f060095;
    public static int design_default_color_surface = 0x7f060096;
    public static int design_error = 0x7f060097;
    public static int design_fab_shadow_end_color = 0x7f060098;
    public static int design_fab_shadow_mid_color = 0x7f060099;
    public static int design_fab_shadow_start_color = 0x7f06009a;
    public static int design_fab_stroke_end_inner_color = 0x7f06009b;
    public static int design_fab_stroke_end_outer_color = 0x7f06009c;
    public static int design_fab_stroke_top_inner_color = 0x7f06009d;
    public static int design_fab_stroke_top_outer_color = 0x7f06009e;
    public static int design_icon_tint = 0x7f06009f;
    public static int design_snackbar_background_color = 0x7f0600a0;
    public static int dim_foreground_disabled_material_dark = 0x7f0600a1;
    public static int dim_foreground_disabled_material_light = 0x7f0600a2;
    public static int dim_foreground_material_dark = 0x7f0600a3;
    public static int dim_foreground_material_light = 0x7f0600a4;
    public static int end_tint_color = 0x7f0600a5;
    public static int error_color_material_dark = 0x7f0600a6;
    public static int error_color_material_light = 0x7f0600a7;
    /**
     * flash_point_dark_color and flash_point_light_color are one apart (0x7f0600a8 and 0x7f0600a9)
     * even though dark and light sit mid-name, because the names match up to that word.
     */
    public static int flash_point_dark_color = 0x7f0600a8;
    public static int flash_point_light_color = 0x7f0600a9;
    public static int foreground_material_dark = 0x7f0600aa;
    public static int foreground_material_light = 0x7f0600ab;
    public static int function_bottom_text_color = 0x7f0600ac;
    public static int function_guide_divider = 0x7f0600ad;
    public static int function_introduced_dialog_message_color = 0x7f0600ae;
    public static int function_item_color = 0x7f0600af;
    public static int function_item_select = 0x7f0600b0;
    /**
     * funtion_text_color falls between function_item_select and the three entries after it: names
     * are compared letter by letter as spelled, and at the fifth letter c sorts before i, which
     * sorts before o.
     */
    public static int funtion_text_color = 0x7f0600b1;
    public static int funtouch_os_11_model_color = 0x7f0600b2;
    public static int funtouch_os_11_non_setting_color = 0x7f0600b3;
    public static int funtouch_os_11_setting_color = 0x7f0600b4;
    public static int guide_skip_color = 0x7f0600b5;
    public static int guide_start_text_color = 0x7f0600b6;
    public static int guide_title_color = 0x7f0600b7;
    public static int highlighted_text_material_dark = 0x7f0600b8;
    public static int highlighted_text_material_light = 0x7f0600b9;
    /**
     * hightlight_background_color (0x7f0600ba) follows both highlighted_text ids because the names
     * split at the fifth letter, where l sorts before t.
     */
    public static int hightlight_background_color = 0x7f0600ba;
    public static int language_select_confim_color = 0x7f0600bb;
    public static int line_color = 0x7f0600bc;
    /**
     * The ten linearmenuview_ entries run 0x7f0600bd to 0x7f0600c6;
     * linearmenuview_icon_spot_shadow_navgationbar directly follows
     * linearmenuview_icon_spot_shadow because the shorter name is its prefix.
     */
    public static int linearmenuview_background_color = 0x7f0600bd;
    public static int linearmenuview_background_stroke = 0x7f0600be;
    public static int linearmenuview_icon_color_select = 0x7f0600bf;
    public static int linearmenuview_icon_normal = 0x7f0600c0;
    public static int linearmenuview_icon_selected = 0x7f0600c1;
    public static int linearmenuview_icon_spot_shadow = 0x7f0600c2;
    public static int linearmenuview_icon_spot_shadow_navgationbar = 0x7f0600c3;
    public static int linearmenuview_text_normal = 0x7f0600c4;
    public static int linearmenuview_text_selected = 0x7f0600c5;
    public static int linearmenuview_title_color_select = 0x7f0600c6;
    public static int list_divider_line_color = 0x7f0600c7;
    public static int list_popup_setting_text_night_mode_color = 0x7f0600c8;
    public static int loading_ball_and_list_shadow_color = 0x7f0600c9;
    public static int main_title_color_night = 0x7f0600ca;
    public static int mask_color = 0x7f0600cb;
    /**
     * material_grey_50 (0x7f0600d3) sits between material_grey_300 and material_grey_600 because
     * the digits are compared as characters, 5 after 3 and before 6, not as numbers.
     */
    public static int material_blue_grey_800 = 0x7f0600cc;
    public static int material_blue_grey_900 = 0x7f0600cd;
    public static int material_blue_grey_950 = 0x7f0600ce;
    public static int material_deep_teal_200 = 0x7f0600cf;
    public static int material_deep_teal_500 = 0x7f0600d0;
    public static int material_grey_100 = 0x7f0600d1;
    public static int material_grey_300 = 0x7f0600d2;
    public static int material_grey_50 = 0x7f0600d3;
    public static int material_grey_600 = 0x7f0600d4;
    public static int material_grey_800 = 0x7f0600d5;
    public static int material_grey_850 = 0x7f0600d6;
    public static int material_grey_900 = 0x7f0600d7;
    public static int material_on_background_disabled = 0x7f0600d8;
    public static int material_on_background_emphasis_high_type = 0x7f0600d9;
    public static int material_on_background_emphasis_medium = 0x7f0600da;
    public static int material_on_primary_disabled = 0x7f0600db;
    public static int material_on_primary_emphasis_high_type = 0x7f0600dc;
    public static int material_on_primary_emphasis_medium = 0x7f0600dd;
    public static int material_on_surface_disabled = 0x7f0600de;
    public static int material_on_surface_emphasis_high_type = 0x7f0600df;
    public static int material_on_surface_emphasis_medium = 0x7f0600e0;
    public static int menu_item_shadow_color = 0x7f0600e1;
    public static int menu_text_color_select = 0x7f0600e2;
    public static int menu_text_selector = 0x7f0600e3;
    public static int model_component_bg_color = 0x7f0600e4;
    public static int model_item_select_shadow_color = 0x7f0600e5;
    public static int model_item_shadow_color = 0x7f0600e6;
    public static int model_scan_bg_color = 0x7f0600e7;
    public static int model_text_item_textcolor = 0x7f0600e8;
    /**
     * The ten moveboolbutton_ ids run 0x7f0600e9 to 0x7f0600f2; each _disable name sits one above
     * its plain name, such as ring_beginColor at 0x7f0600eb and ring_beginColor_disable at
     * 0x7f0600ec.
     */
    public static int moveboolbutton_bg_beginColor = 0x7f0600e9;
    public static int moveboolbutton_bg_endColor = 0x7f0600ea;
    public static int moveboolbutton_ring_beginColor = 0x7f0600eb;
    public static int moveboolbutton_ring_beginColor_disable = 0x7f0600ec;
    public static int moveboolbutton_ring_endColor = 0x7f0600ed;
    public static int moveboolbutton_ring_endColor_disable = 0x7f0600ee;
    public static int moveboolbutton_thumb_beginColor = 0x7f0600ef;
    public static int moveboolbutton_thumb_beginColor_disable = 0x7f0600f0;
    public static int moveboolbutton_thumb_endColor = 0x7f0600f1;
    public static int moveboolbutton_thumb_endColor_disable = 0x7f0600f2;
    /**
     * The mtrl_ entries form the largest block here, fifty-two ids from 0x7f0600f3 to 0x7f060126,
     * ending before notification_action_color_filter since m sorts before n.
     */
    public static int mtrl_bottom_nav_colored_item_tint = 0x7f0600f3;
    public static int mtrl_bottom_nav_colored_ripple_color = 0x7f0600f4;
    public static int mtrl_bottom_nav_item_tint = 0x7f0600f5;
    public static int mtrl_bottom_nav_ripple_color = 0x7f0600f6;
    public static int mtrl_btn_bg_color_selector = 0x7f0600f7;
    public static int mtrl_btn_ripple_color = 0x7f0600f8;
    public static int mtrl_btn_stroke_color_selector = 0x7f0600f9;
    public static int mtrl_btn_text_btn_bg_color_selector = 0x7f0600fa;
    public static int mtrl_btn_text_btn_ripple_color = 0x7f0600fb;
    public static int mtrl_btn_text_color_disabled = 0x7f0600fc;
    public static int mtrl_btn_text_color_selector = 0x7f0600fd;
    public static int mtrl_btn_transparent_bg_color = 0x7f0600fe;
    public static int mtrl_calendar_item_stroke_color = 0x7f0600ff;
    public static int mtrl_calendar_selected_range = 0x7f060100;
    public static int mtrl_card_view_foreground = 0x7f060101;
    public static int mtrl_card_view_ripple = 0x7f060102;
    public static int mtrl_chip_background_color = 0x7f060103;
    public static int mtrl_chip_close_icon_tint = 0x7f060104;
    public static int mtrl_chip_ripple_color = 0x7f060105;
    public static int mtrl_chip_surface_color = 0x7f060106;
    public static int mtrl_chip_text_color = 0x7f060107;
    public static int mtrl_choice_chip_background_color = 0x7f060108;
    public static int mtrl_choice_chip_ripple_color = 0x7f060109;
    public static int mtrl_choice_chip_text_color = 0x7f06010a;
    public static int mtrl_error = 0x7f06010b;
    public static int mtrl_extended_fab_bg_color_selector = 0x7f06010c;
    public static int mtrl_extended_fab_ripple_color = 0x7f06010d;
    public static int mtrl_extended_fab_text_color_selector = 0x7f06010e;
    public static int mtrl_fab_ripple_color = 0x7f06010f;
    public static int mtrl_filled_background_color = 0x7f060110;
    public static int mtrl_filled_icon_tint = 0x7f060111;
    public static int mtrl_filled_stroke_color = 0x7f060112;
    public static int mtrl_indicator_text_color = 0x7f060113;
    public static int mtrl_navigation_item_background_color = 0x7f060114;
    public static int mtrl_navigation_item_icon_tint = 0x7f060115;
    public static int mtrl_navigation_item_text_color = 0x7f060116;
    public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060117;
    public static int mtrl_outlined_icon_tint = 0x7f060118;
    public static int mtrl_outlined_stroke_color = 0x7f060119;
    public static int mtrl_popupmenu_overlay_color = 0x7f06011a;
    public static int mtrl_scrim_color = 0x7f06011b;
    public static int mtrl_tabs_colored_ripple_color = 0x7f06011c;
    public static int mtrl_tabs_icon_color_selector = 0x7f06011d;
    public static int mtrl_tabs_icon_color_selector_colored = 0x7f06011e;
    public static int mtrl_tabs_legacy_text_color_selector = 0x7f06011f;
    public static int mtrl_tabs_ripple_color = 0x7f060120;
    public static int mtrl_text_btn_text_color_selector = 0x7f060121;
    public static int mtrl_textinput_default_box_stroke_color = 0x7f060122;
    public static int mtrl_textinput_disabled_color = 0x7f060123;
    public static int mtrl_textinput_filled_box_default_background_color = 0x7f060124;
    public static int mtrl_textinput_focused_box_stroke_color = 0x7f060125;
    public static int mtrl_textinput_hovered_box_stroke_color = 0x7f060126;
    public static int notification_action_color_filter = 0x7f060127;
    public static int notification_icon_bg_color = 0x7f060128;
    public static int popitem_textcolor = 0x7f060129;
    /**
     * primary_text_normal_light at 0x7f060132 comes after both primary_text_disabled ids because n
     * sorts after d, so it has no _dark partner next to it.
     */
    public static int primary_dark_material_dark = 0x7f06012a;
    public static int primary_dark_material_light = 0x7f06012b;
    public static int primary_material_dark = 0x7f06012c;
    public static int primary_material_light = 0x7f06012d;
    public static int primary_text_default_material_dark = 0x7f06012e;
    public static int primary_text_default_material_light = 0x7f06012f;
    public static int primary_text_disabled_material_dark = 0x7f060130;
    public static int primary_text_disabled_material_light = 0x7f060131;
    public static int primary_text_normal_light = 0x7f060132;
    public static int rect_color = 0x7f060133;
    public static int ripple_material_dark = 0x7f060134;
    public static int ripple_material_light = 0x7f060135;
    /**
     * Each rp_ name with a _night variant is followed directly by it, one id higher:
     * rp_card_bg_color is 0x7f060138 and rp_card_bg_color_night is 0x7f060139, while
     * rp_no_data_btn_color_no_night at 0x7f060141 follows rp_no_data_btn_color the same way.
     */
    public static int rp_bomb_menu_ic_color = 0x7f060136;
    public static int rp_bomb_menu_ic_color_night = 0x7f060137;
    public static int rp_card_bg_color = 0x7f060138;
    public static int rp_card_bg_color_night = 0x7f060139;
    public static int rp_card_layout_bottom_bg_color = 0x7f06013a;
    public static int rp_card_title_text_color = 0x7f06013b;
    public static int rp_express_query_bg_color = 0x7f06013c;
    public static int rp_function_item_bg = 0x7f06013d;
    public static int rp_function_item_bg_night = 0x7f06013e;
    public static int rp_menu_text_color = 0x7f06013f;
    public static int rp_no_data_btn_color = 0x7f060140;
    public static int rp_no_data_btn_color_no_night = 0x7f060141;
    public static int rp_vbounce_layout_handler_color = 0x7f060142;
    public static int rp_vbounce_layout_handler_color_night = 0x7f060143;
    public static int scroll_item_color = 0x7f060144;
    public static int secondary_text_default_material_dark = 0x7f060145;
    public static int secondary_text_default_material_light = 0x7f060146;
    public static int secondary_text_disabled_material_dark = 0x7f060147;
    public static int secondary_text_disabled_material_light = 0x7f060148;
    public static int setting_blue_color_selector = 0x7f060149;
    public static int shadow_color_end = 0x7f06014a;
    /**
     * solidColor and strokeColor use camel case where most names use underscores, yet both keep
     * the character order, coming after shadow_color_end and spinner_shadow_color respectively.
     */
    public static int solidColor = 0x7f06014b;
    public static int spinner_shadow_color = 0x7f06014c;
    public static int strokeColor = 0x7f06014d;
    public static int support_app_thumb_color = 0x7f06014e;
    public static int support_apps_text_color = 0x7f06014f;
    public static int support_apps_title_color = 0x7f060150;
    /**
     * The switch_ entries take twenty-one ids, 0x7f060151 to 0x7f060165; switch_background_color
     * comes first because a sorts below g in background versus bg, and
     * switch_text_unselected_color falls between the ring and thumb groups since t sorts after r.
     */
    public static int switch_background_color = 0x7f060151;
    public static int switch_bg_beginColor = 0x7f060152;
    public static int switch_bg_beginColor_uncheck = 0x7f060153;
    public static int switch_bg_endColor = 0x7f060154;
    public static int switch_item_color = 0x7f060155;
    public static int switch_ring_beginColor = 0x7f060156;
    public static int switch_ring_beginColor_disable = 0x7f060157;
    public static int switch_ring_endColor = 0x7f060158;
    public static int switch_ring_endColor_disable = 0x7f060159;
    public static int switch_text_unselected_color = 0x7f06015a;
    public static int switch_thumb_beginColor = 0x7f06015b;
    public static int switch_thumb_beginColor_uncheck = 0x7f06015c;
    public static int switch_thumb_disabled_material_dark = 0x7f06015d;
    public static int switch_thumb_disabled_material_light = 0x7f06015e;
    public static int switch_thumb_endColor = 0x7f06015f;
    public static int switch_thumb_endColor_anim = 0x7f060160;
    public static int switch_thumb_endColor_disable = 0x7f060161;
    public static int switch_thumb_material_dark = 0x7f060162;
    public static int switch_thumb_material_light = 0x7f060163;
    public static int switch_thumb_normal_material_dark = 0x7f060164;
    public static int switch_thumb_normal_material_light = 0x7f060165;
    public static int tabcolor_select = 0x7f060166;
    public static int tabcolor_select_buttomlinetext = 0x7f060167;
    public static int tablayout_text_buttom_line_normal = 0x7f060168;
    public static int tablayout_text_buttom_line_selected = 0x7f060169;
    public static int tablayout_text_normal = 0x7f06016a;
    public static int tablayout_text_selected = 0x7f06016b;
    public static int test_mtrl_calendar_day = 0x7f06016c;
    public static int test_mtrl_calendar_day_selected = 0x7f06016d;
    public static int text_color_highlight_color = 0x7f06016e;
    public static int text_shadow_color = 0x7f06016f;
    public static int theme_blue = 0x7f060170;
    public static int theme_pre_button_border = 0x7f060171;
    public static int tooltip_background_dark = 0x7f060172;
    public static int tooltip_background_light = 0x7f060173;
    public static int top_line_color = 0x7f060174;
    public static int touch_ball_outside_color = 0x7f060175;
    public static int touch_scan_guide_text_color = 0x7f060176;
    public static int touch_scan_press_time_test_above_os_9_bg_color = 0x7f060177;
    public static int touch_scan_press_time_test_bg_color = 0x7f060178;
    public static int touch_scan_setting_press_time_body_color = 0x7f060179;
    public static int translate_language_text_color_vision = 0x7f06017a;
    /**
     * transparent follows translate_language_text_color_vision because the names split at the
     * sixth letter, where l sorts before p.
     */
    public static int transparent = 0x7f06017b;
    /**
     * The vigour_ entries fill forty-three ids, 0x7f06017c to 0x7f0601a6. In the vigour_switch_
     * group each _dark name sits one above its plain name, as in vigour_switch_bg_begin_color at
     * 0x7f06019b and vigour_switch_bg_begin_color_dark at 0x7f06019c.
     */
    public static int vigour_alert_dialog_btn_cancel = 0x7f06017c;
    public static int vigour_alert_dialog_btn_cancel_pressed = 0x7f06017d;
    public static int vigour_alert_dialog_btn_del = 0x7f06017e;
    public static int vigour_alert_dialog_btn_del_pressed = 0x7f06017f;
    public static int vigour_alert_dialog_btn_ok = 0x7f060180;
    public static int vigour_alert_dialog_btn_ok_pressed = 0x7f060181;
    public static int vigour_alert_dialog_btn_text_cancel = 0x7f060182;
    public static int vigour_alert_dialog_btn_text_del = 0x7f060183;
    public static int vigour_alert_dialog_btn_text_ok = 0x7f060184;
    public static int vigour_btn_hightlight_text = 0x7f060185;
    public static int vigour_btn_normal_text = 0x7f060186;
    public static int vigour_checkbox_part_color = 0x7f060187;
    public static int vigour_checkbox_partandselected_color = 0x7f060188;
    public static int vigour_checkbox_partandselectedforpicture_color = 0x7f060189;
    public static int vigour_checkbox_partforpicture_color = 0x7f06018a;
    public static int vigour_color_btn_background = 0x7f06018b;
    public static int vigour_color_btn_hightlight_background = 0x7f06018c;
    public static int vigour_color_btn_hightlight_background_pressed = 0x7f06018d;
    public static int vigour_color_btn_hightlight_text = 0x7f06018e;
    public static int vigour_color_btn_hightlight_text_pressed = 0x7f06018f;
    public static int vigour_color_btn_normal_background = 0x7f060190;
    public static int vigour_color_btn_normal_text = 0x7f060191;
    public static int vigour_color_btn_normal_text_pressed = 0x7f060192;
    public static int vigour_color_button_background = 0x7f060193;
    public static int vigour_color_edittext_hint_text = 0x7f060194;
    public static int vigour_color_edittext_line = 0x7f060195;
    public static int vigour_color_edittext_text = 0x7f060196;
    public static int vigour_color_seekbar_level_background = 0x7f060197;
    public static int vigour_color_seekbar_thumb = 0x7f060198;
    public static int vigour_color_seekbar_tick_mark = 0x7f060199;
    public static int vigour_stroke_color = 0x7f06019a;
    public static int vigour_switch_bg_begin_color = 0x7f06019b;
    public static int vigour_switch_bg_begin_color_dark = 0x7f06019c;
    public static int vigour_switch_bg_end_color = 0x7f06019d;
    public static int vigour_switch_bg_end_color_dark = 0x7f06019e;
    public static int vigour_switch_ring_begin_color = 0x7f06019f;
    public static int vigour_switch_ring_begin_color_dark = 0x7f0601a0;
    public static int vigour_switch_ring_end_color = 0x7f0601a1;
    public static int vigour_switch_ring_end_color_dark = 0x7f0601a2;
    public static int vigour_switch_thumb_begin_color = 0x7f0601a3;
    public static int vigour_switch_thumb_begin_color_dark = 0x7f0601a4;
    public static int vigour_switch_thumb_end_color = 0x7f0601a5;
    public static int vigour_switch_thumb_end_color_dark = 0x7f0601a6;
    public static int vision_common_color = 0x7f0601a7;
    public static int vision_common_pressed_color = 0x7f0601a8;
    public static int vision_tips_bubble_color = 0x7f0601a9;
    public static int vivo_preference_highligh_color = 0x7f0601aa;
    /**
     * white at 0x7f0601ab and white_color_selector_click at 0x7f0601ac close the range; the last
     * id is 428 above 0x7f060000, matching its zero-based position among the 429 entries.
     */
    public static int white = 0x7f0601ab;
    public static int white_color_selector_click = 0x7f0601ac;

    /**
     * Private and empty so no instance can be made; every field is reached through the class name
     * alone.
     */
    private R$color() {
    }
}
