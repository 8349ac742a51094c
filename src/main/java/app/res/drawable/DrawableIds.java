/*
 * Holds int constants, one per drawable name, for code elsewhere to pass where a drawable
 * identifier is expected. Across all 101 fields the values rise with declaration order, from
 * 2131231150 up to 2131232232. Of these fields, 57 get their literal in the declaration and the
 * other 44 are blank finals set in the static block at the end. Callers read both kinds the same
 * way, but only the first kind are compile-time constants.
 */
package app.res.drawable;

/**
 * Drawable IDs.
 */
public final class DrawableIds {
  /**
   * A blank final with no initializer, so it is not a constant expression. Its value, 2131231150,
   * is assigned in the static block. Each read compiles to a field access that first triggers
   * class initialization, and the field cannot serve as a switch case label.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;

  /**
   * Initialized with a literal, so the compiler copies 2131231151 into every class that reads this
   * field. If the number changes, those readers must be recompiled too, while blank finals are
   * looked up at run time.
   */
  public static final int abc_action_bar_item_background_material = 2131231151;

  public static final int abc_btn_borderless_material;

  public static final int abc_btn_check_material;

  public static final int abc_btn_check_material_anim;

  /**
   * The inline and static-block fields share one unbroken run. The previous field is set to
   * 2131231154 in the static block, and this one takes the next number, 2131231155.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131231155;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131231156;

  public static final int abc_btn_colored_material;

  public static final int abc_btn_default_mtrl_shape;

  public static final int abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131231161;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131231162;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231163;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231164;

  public static final int abc_cab_background_internal_bg;

  public static final int abc_cab_background_top_material;

  public static final int abc_cab_background_top_mtrl_alpha;

  /**
   * Nothing in the class checks that values are distinct. Each name maps to its own number only
   * because every literal differs, so a new entry must take an unused value.
   */
  public static final int abc_control_background_material = 2131231168;

  public static final int abc_dialog_material_background;

  public static final int abc_edit_text_material;

  public static final int abc_ic_ab_back_material = 2131231171;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131231172;

  public static final int abc_ic_clear_material = 2131231173;

  public static final int abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_go_search_api_material = 2131231175;

  public static final int abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_overflow_material = 2131231178;

  public static final int abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_selectall_mtrl_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha;

  public static final int abc_ic_search_api_material = 2131231182;

  public static final int abc_ic_voice_search_api_material = 2131231183;

  public static final int abc_item_background_holo_dark = 2131231184;

  public static final int abc_item_background_holo_light = 2131231185;

  public static final int abc_list_divider_material = 2131231186;

  public static final int abc_list_divider_mtrl_alpha;

  public static final int abc_list_focused_holo = 2131231188;

  public static final int abc_list_longpressed_holo = 2131231189;

  public static final int abc_list_pressed_holo_dark = 2131231190;

  public static final int abc_list_pressed_holo_light = 2131231191;

  public static final int abc_list_selector_background_transition_holo_dark = 2131231192;

  public static final int abc_list_selector_background_transition_holo_light = 2131231193;

  public static final int abc_list_selector_disabled_holo_dark = 2131231194;

  public static final int abc_list_selector_disabled_holo_light = 2131231195;

  public static final int abc_list_selector_holo_dark = 2131231196;

  public static final int abc_list_selector_holo_light = 2131231197;

  /**
   * This field and the four after it are blank finals numbered 2131231198 to 2131231202, just
   * after the inline 2131231197 above. Their values appear only in the static block.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_popup_background_mtrl_mult;

  public static final int abc_ratingbar_indicator_material;

  public static final int abc_ratingbar_material;

  public static final int abc_ratingbar_small_material;

  /**
   * The run returns to inline literals here at 2131231203 and continues through 2131231207 before
   * the blank finals resume.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131231203;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231204;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231205;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131231206;

  public static final int abc_scrubber_track_mtrl_alpha = 2131231207;

  public static final int abc_seekbar_thumb_material;

  public static final int abc_seekbar_tick_mark_material;

  public static final int abc_seekbar_track_material;

  public static final int abc_spinner_mtrl_am_alpha;

  public static final int abc_spinner_textfield_background_material;

  public static final int abc_star_black_48dp;

  public static final int abc_star_half_black_48dp;

  public static final int abc_switch_thumb_material;

  public static final int abc_switch_track_mtrl_alpha;

  public static final int abc_tab_indicator_material;

  public static final int abc_tab_indicator_mtrl_alpha = 2131231218;

  public static final int abc_text_cursor_material;

  public static final int abc_text_select_handle_left_mtrl;

  public static final int abc_text_select_handle_middle_mtrl;

  public static final int abc_text_select_handle_right_mtrl;

  public static final int abc_textfield_activated_mtrl_alpha;

  public static final int abc_textfield_default_mtrl_alpha;

  public static final int abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_textfield_search_default_mtrl_alpha;

  public static final int abc_textfield_search_material;

  /**
   * Last of the abc_ fields at 2131231228. The next field starts at 2131231346, so no field in
   * this class holds any number between the two.
   */
  public static final int abc_vector_test = 2131231228;

  /**
   * These eight btn_ fields are all inline and take the consecutive numbers 2131231346 through
   * 2131231353.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231346;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231347;

  public static final int btn_checkbox_unchecked_mtrl = 2131231348;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231349;

  public static final int btn_radio_off_mtrl = 2131231350;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231351;

  public static final int btn_radio_on_mtrl = 2131231352;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231353;

  /**
   * The notification fields run from 2131231883 to 2131231895, except that 2131231891 is skipped
   * between the icon background and the template icon background.
   */
  public static final int notification_action_background = 2131231883;

  public static final int notification_bg = 2131231884;

  public static final int notification_bg_low = 2131231885;

  public static final int notification_bg_low_normal = 2131231886;

  public static final int notification_bg_low_pressed = 2131231887;

  public static final int notification_bg_normal = 2131231888;

  public static final int notification_bg_normal_pressed = 2131231889;

  public static final int notification_icon_background = 2131231890;

  public static final int notification_template_icon_bg = 2131231892;

  public static final int notification_template_icon_low_bg = 2131231893;

  public static final int notification_tile_bg = 2131231894;

  public static final int notify_panel_notification_icon_bg = 2131231895;

  /**
   * The two tooltip frames take the consecutive values 2131232231 and 2131232232, the highest in
   * the class.
   */
  public static final int tooltip_frame_dark = 2131232231;

  public static final int tooltip_frame_light = 2131232232;

  static {
    // Runs once when the class is initialized, before any of these blank finals can be read
    // through the class. Each statement must assign a different blank final, because the compiler
    // rejects a blank final that is assigned twice or never assigned.
    abc_ab_share_pack_mtrl_alpha = 2131231150;
    abc_btn_borderless_material = 2131231152;
    abc_btn_check_material = 2131231153;
    abc_btn_check_material_anim = 2131231154;
    abc_btn_colored_material = 2131231157;
    abc_btn_default_mtrl_shape = 2131231158;
    abc_btn_radio_material = 2131231159;
    abc_btn_radio_material_anim = 2131231160;
    abc_cab_background_internal_bg = 2131231165;
    abc_cab_background_top_material = 2131231166;
    abc_cab_background_top_mtrl_alpha = 2131231167;
    abc_dialog_material_background = 2131231169;
    abc_edit_text_material = 2131231170;
    abc_ic_commit_search_api_mtrl_alpha = 2131231174;
    abc_ic_menu_copy_mtrl_am_alpha = 2131231176;
    abc_ic_menu_cut_mtrl_alpha = 2131231177;
    abc_ic_menu_paste_mtrl_am_alpha = 2131231179;
    abc_ic_menu_selectall_mtrl_alpha = 2131231180;
    abc_ic_menu_share_mtrl_alpha = 2131231181;
    abc_list_divider_mtrl_alpha = 2131231187;
    // Assignments follow the same ascending order as the declarations, so 2131231198 here comes
    // right after the inline 2131231197 list selector value.
    abc_menu_hardkey_panel_mtrl_mult = 2131231198;
    abc_popup_background_mtrl_mult = 2131231199;
    abc_ratingbar_indicator_material = 2131231200;
    abc_ratingbar_material = 2131231201;
    abc_ratingbar_small_material = 2131231202;
    abc_seekbar_thumb_material = 2131231208;
    abc_seekbar_tick_mark_material = 2131231209;
    abc_seekbar_track_material = 2131231210;
    abc_spinner_mtrl_am_alpha = 2131231211;
    abc_spinner_textfield_background_material = 2131231212;
    abc_star_black_48dp = 2131231213;
    abc_star_half_black_48dp = 2131231214;
    abc_switch_thumb_material = 2131231215;
    abc_switch_track_mtrl_alpha = 2131231216;
    abc_tab_indicator_material = 2131231217;
    abc_text_cursor_material = 2131231219;
    abc_text_select_handle_left_mtrl = 2131231220;
    abc_text_select_handle_middle_mtrl = 2131231221;
    abc_text_select_handle_right_mtrl = 2131231222;
    abc_textfield_activated_mtrl_alpha = 2131231223;
    abc_textfield_default_mtrl_alpha = 2131231224;
    abc_textfield_search_activated_mtrl_alpha = 2131231225;
    abc_textfield_search_default_mtrl_alpha = 2131231226;
    // Last assignment, at 2131231227, just below the inline 2131231228. A new blank final declared
    // above needs its own assignment in this block, or the class will not compile.
    abc_textfield_search_material = 2131231227;
  }
}
