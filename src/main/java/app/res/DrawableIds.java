/*
 * Holds a fixed table of named int identifiers for drawable resources, one public static final
 * constant per name, which other code reads directly as DrawableIds.name. Nothing here is computed
 * or changed: every constant but ic_effect_back has a literal value, and ic_effect_back is set
 * once by the static initializer. The values rise strictly in the order the names are listed, and
 * that order sorts the names as text, so no two constants share a value.
 */
package app.res;

/**
 * The class is abstract and has no instance members, so it is never instantiated and acts only as
 * a namespace. Each field with a literal value is a compile-time constant, so other classes
 * compile the number into their own code, and a changed value here reaches them only after they
 * are recompiled.
 */
public abstract class DrawableIds {
    /**
     * This first name has the smallest value, 2131230727. Each later abc_ name adds exactly one,
     * up to abc_vector_test at 2131230805, which makes a run of 79 consecutive values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * Names that differ only in a trailing number still sort as text, so the _000 variant gets
     * 2131230732 and the _015 variant gets the next value, 2131230733.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * The values are not contiguous across the class. After abc_vector_test at 2131230805, the
     * next constant here is 2131230855, a step of 50, so adding one to a value does not always
     * give another constant of this class.
     */
    public static final int arrow_back = 2131230855;
    public static final int avd_hide_password = 2131230856;
    public static final int avd_show_password = 2131230857;
    /**
     * The table stays ascending across this gap, from 2131230857 to 2131230969, a step of 112. An
     * entry added between these names would need a value inside that range to keep the order.
     */
    public static final int back = 2131230969;
    public static final int btn_checkbox_checked_mtrl = 2131231018;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231019;
    public static final int btn_checkbox_unchecked_mtrl = 2131231020;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231021;
    public static final int btn_radio_off_mtrl = 2131231022;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231023;
    public static final int btn_radio_on_mtrl = 2131231024;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231025;
    public static final int color_pro_matisse = 2131231092;
    public static final int cross_gallery = 2131231116;
    public static final int design_fab_background = 2131231167;
    public static final int design_ic_visibility = 2131231168;
    public static final int design_ic_visibility_off = 2131231169;
    public static final int design_password_eye = 2131231170;
    public static final int design_snackbar_background = 2131231171;
    public static final int gradient_bg = 2131231286;
    public static final int ic_back = 2131231299;
    public static final int ic_camera_alt_white_24dp = 2131231302;
    public static final int ic_check_white_48dp = 2131231303;
    public static final int ic_clock_black_24dp = 2131231304;
    /**
     * This field is a blank final with no initializer, so only the static block below assigns it.
     * That means it is not a compile-time constant: it cannot be a switch case label, and callers
     * read it from this class at run time, which also triggers class initialization. Its value,
     * 2131231313, still falls between 2131231304 and 2131231319 and so keeps the ascending order.
     */
    public static final int ic_effect_back;
    public static final int ic_keyboard_black_24dp = 2131231319;
    public static final int ic_mtrl_checked_circle = 2131231330;
    public static final int ic_mtrl_chip_checked_black = 2131231331;
    public static final int ic_mtrl_chip_checked_circle = 2131231332;
    public static final int ic_mtrl_chip_close_circle = 2131231333;
    public static final int ic_select_all_white_24dp = 2131231343;
    public static final int logomakr_1 = 2131231420;
    public static final int material_cursor_drawable = 2131231459;
    public static final int material_ic_calendar_black_24dp = 2131231460;
    public static final int material_ic_clear_black_24dp = 2131231461;
    public static final int material_ic_edit_black_24dp = 2131231462;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231463;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231464;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231465;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231466;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231467;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231468;
    public static final int mtrl_dialog_background = 2131231501;
    public static final int mtrl_dropdown_arrow = 2131231502;
    public static final int mtrl_ic_arrow_drop_down = 2131231503;
    public static final int mtrl_ic_arrow_drop_up = 2131231504;
    public static final int mtrl_ic_cancel = 2131231505;
    public static final int mtrl_ic_error = 2131231506;
    public static final int mtrl_navigation_bar_item_background = 2131231507;
    public static final int mtrl_popupmenu_background = 2131231508;
    public static final int mtrl_popupmenu_background_dark = 2131231509;
    public static final int mtrl_tabs_default_indicator = 2131231510;
    /**
     * navigation_empty_icon is at 2131231512, which leaves 2131231511 with no constant in this
     * class. The notification and notify entries that follow are each one apart, up to 2131231524.
     */
    public static final int navigation_empty_icon = 2131231512;
    public static final int notification_action_background = 2131231513;
    public static final int notification_bg = 2131231514;
    public static final int notification_bg_low = 2131231515;
    public static final int notification_bg_low_normal = 2131231516;
    public static final int notification_bg_low_pressed = 2131231517;
    public static final int notification_bg_normal = 2131231518;
    public static final int notification_bg_normal_pressed = 2131231519;
    public static final int notification_icon_background = 2131231520;
    public static final int notification_template_icon_bg = 2131231521;
    public static final int notification_template_icon_low_bg = 2131231522;
    public static final int notification_tile_bg = 2131231523;
    public static final int notify_panel_notification_icon_bg = 2131231524;
    /**
     * pause and play1 sort next to each other as text, so their values are adjacent: 2131231562
     * and 2131231563.
     */
    public static final int pause = 2131231562;
    public static final int play1 = 2131231563;
    public static final int rounded_bg = 2131231591;
    public static final int rounded_bg_new = 2131231592;
    /**
     * The order follows the text of the name, not the number in it. sparkwhite1 is 2131231615,
     * sparkwhite10 comes next at 2131231616, and sparkwhite2 follows at 2131231617. So the digit
     * in a name is not an offset from sparkwhite1; for example, sparkwhite9 is 2131231624, nine
     * above sparkwhite1 rather than eight.
     */
    public static final int sparkwhite1 = 2131231615;
    public static final int sparkwhite10 = 2131231616;
    public static final int sparkwhite2 = 2131231617;
    public static final int sparkwhite3 = 2131231618;
    public static final int sparkwhite4 = 2131231619;
    public static final int sparkwhite5 = 2131231620;
    public static final int sparkwhite6 = 2131231621;
    public static final int sparkwhite7 = 2131231622;
    public static final int sparkwhite8 = 2131231623;
    public static final int sparkwhite9 = 2131231624;
    /**
     * This value, 2131231798, follows sparkwhite9 after a gap of 174.
     */
    public static final int test_custom_background = 2131231798;
    /**
     * The two tooltip frames close the table with its largest values, 2131231839 and 2131231840.
     * Every value in the class lies between 2131230727 and 2131231840, so all are positive and
     * within int range.
     */
    public static final int tooltip_frame_dark = 2131231839;
    public static final int tooltip_frame_light = 2131231840;

    static {
        // This block runs once, when the class is initialized. Reading ic_effect_back causes that
        // initialization, and because nothing else here refers to the class during it, each read
        // sees 2131231313.
        ic_effect_back = 2131231313;
    }
}
