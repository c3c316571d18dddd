/*
 * Holds drawable resource identifiers as static int constants that other code reads by name.
 * Nothing is computed: most fields carry their value in the declaration, while seven are declared
 * without one and get their value in the static initializer at the end. That split changes how
 * they behave: the initialized fields are compile-time constants, and the others are plain static
 * finals read at run time. Every member is static, so callers never need an instance, and the
 * abstract modifier keeps the class itself from being created with new.
 */
package app.resources;

/**
 * Drawable resources
 */
public abstract class DrawableResources {

  /***********************/
  /** Drawable res ids **/
  /********************/
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  /**
   * Each field is a compile-time constant because it is initialized with a literal, so the
   * compiler copies its value into any class that reads it. A changed value therefore only reaches
   * callers once they are recompiled. Values rise from line to line in name order, and most steps
   * are 1, for example 2131230728 here after 2131230727 above.
   */
  public static final int abc_action_bar_item_background_material = 2131230728;
  public static final int abc_btn_borderless_material = 2131230729;
  public static final int abc_btn_check_material = 2131230730;
  public static final int abc_btn_check_material_anim = 2131230731;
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
  /**
   * The values jump here from 2131230789 to 2131230792, skipping two. Values are not required to
   * be consecutive, only distinct, since a caller that looks up two names expects two separate
   * identifiers.
   */
  public static final int abc_switch_thumb_material = 2131230792;
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  public static final int abc_tab_indicator_material = 2131230794;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  public static final int abc_text_cursor_material = 2131230796;
  /**
   * There is another jump from 2131230796 to 2131230800, so a new field cannot simply take the
   * previous value plus one without checking that no other field already holds that number.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  public static final int abc_textfield_search_material = 2131230804;
  public static final int abc_vector_test = 2131230805;
  /**
   * The gap widens between groups of names, from 2131230805 to 2131230856. The ordering still
   * follows the names alphabetically, so a field placed out of order makes the next jump harder to
   * read but does not break anything.
   */
  public static final int avd_hide_password = 2131230856;
  public static final int avd_show_password = 2131230857;
  public static final int btn_checkbox_checked_mtrl = 2131231018;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231019;
  public static final int btn_checkbox_unchecked_mtrl = 2131231020;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231021;
  public static final int btn_radio_off_mtrl = 2131231022;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231023;
  public static final int btn_radio_on_mtrl = 2131231024;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231025;
  public static final int design_fab_background = 2131231167;
  public static final int design_ic_visibility = 2131231168;
  public static final int design_ic_visibility_off = 2131231169;
  /**
   * This is a blank final with no initializer, so it is not a constant expression. Java requires
   * it to be assigned exactly once, which the static block does with 2131231170, the value that
   * fits between 2131231169 above and 2131231171 below. Callers read the field at run time, which
   * first triggers initialization of this class, and they cannot use it as a switch case label or
   * annotation value.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 2131231171;
  public static final int ic_clock_black_24dp = 2131231304;
  public static final int ic_keyboard_black_24dp = 2131231319;
  public static final int ic_mtrl_checked_circle = 2131231330;
  public static final int ic_mtrl_chip_checked_black = 2131231331;
  public static final int ic_mtrl_chip_checked_circle = 2131231332;
  public static final int ic_mtrl_chip_close_circle = 2131231333;
  public static final int material_cursor_drawable = 2131231459;
  /**
   * Like the other blank finals, this field gets its value, 2131231460, from the static block.
   * That value fills the slot between 2131231459 and 2131231461. Its declared type and name stay
   * the same, so callers that read it need no change.
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 2131231461;
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231463;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231464;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231465;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231466;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231467;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231468;
  public static final int mtrl_dialog_background = 2131231501;
  /**
   * This field and the next are both blank finals, assigned 2131231502 and 2131231503 in the
   * static block. Together with 2131231504 on the next initialized line, they keep the run of
   * consecutive values unbroken.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 2131231504;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error = 2131231506;
  public static final int mtrl_navigation_bar_item_background = 2131231507;
  public static final int mtrl_popupmenu_background = 2131231508;
  public static final int mtrl_popupmenu_background_dark = 2131231509;
  public static final int mtrl_tabs_default_indicator = 2131231510;
  /**
   * This field is assigned 2131231512 below, which sits between 2131231510 above and 2131231513
   * below and leaves 2131231511 unused. If the assignment in the static block is removed,
   * compilation fails because the final is never assigned.
   */
  public static final int navigation_empty_icon;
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
   * The values jump from 2131231524 to 2131231798 here, and again to 2131231839 for the tooltip
   * fields. As elsewhere, only the distinctness of values matters to callers.
   */
  public static final int test_custom_background = 2131231798;
  public static final int tooltip_frame_dark = 2131231839;
  public static final int tooltip_frame_light = 2131231840;

  static {
    // This block runs once, when the class is first initialized. The assignments do not depend on
    // one another, so their order is free, but each blank final above must appear exactly once.
    // Adding a field without an initializer means adding its assignment here too.
    design_password_eye = 2131231170;
    material_ic_calendar_black_24dp = 2131231460;
    material_ic_edit_black_24dp = 2131231462;
    mtrl_dropdown_arrow = 2131231502;
    mtrl_ic_arrow_drop_down = 2131231503;
    mtrl_ic_cancel = 2131231505;
    // This is the last of the seven blank finals. Once the block finishes, every field has its
    // final value, and any later read sees the same number.
    navigation_empty_icon = 2131231512;
  }
}
