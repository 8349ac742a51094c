/*
 * Holds named int identifiers for drawables as public static final fields, which callers read by
 * name and which carry no behaviour. Values rise strictly in declaration order, so no two fields
 * share a value, though the sequence skips some numbers. Most fields get their value on the
 * declaration line and so are compile-time constants. Three are blank finals that the static
 * initializer at the end assigns once, when the class is initialized. No field can change, so the
 * class keeps no mutable shared state and needs no call order.
 */
package app.drawable;

/**
 * No constructor is declared, so the default public one exists, but an instance holds nothing
 * because every field is static; final prevents subclassing.
 */
public final class DrawableIds {
    /**
     * This field, like every field that gets its value on its declaration line, is a constant
     * variable. Its value is copied into any class that references it when that class compiles, so
     * a changed number here reaches those classes only after they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231150;
    public static final int abc_action_bar_item_background_material = 2131231151;
    public static final int abc_btn_borderless_material = 2131231152;
    public static final int abc_btn_check_material = 2131231153;
    public static final int abc_btn_check_material_anim = 2131231154;
    /**
     * Values run consecutively from 2131231150: abc_btn_check_material_anim holds 2131231154 and
     * this field holds 2131231155, one higher.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231155;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231156;
    public static final int abc_btn_colored_material = 2131231157;
    public static final int abc_btn_default_mtrl_shape = 2131231158;
    public static final int abc_btn_radio_material = 2131231159;
    public static final int abc_btn_radio_material_anim = 2131231160;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231161;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231162;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231163;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231164;
    public static final int abc_cab_background_internal_bg = 2131231165;
    public static final int abc_cab_background_top_material = 2131231166;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231167;
    public static final int abc_control_background_material = 2131231168;
    public static final int abc_dialog_material_background = 2131231169;
    public static final int abc_edit_text_material = 2131231170;
    public static final int abc_ic_ab_back_material = 2131231171;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231172;
    public static final int abc_ic_clear_material = 2131231173;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231174;
    public static final int abc_ic_go_search_api_material = 2131231175;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231176;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231177;
    public static final int abc_ic_menu_overflow_material = 2131231178;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231179;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231180;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231181;
    public static final int abc_ic_search_api_material = 2131231182;
    public static final int abc_ic_voice_search_api_material = 2131231183;
    public static final int abc_item_background_holo_dark = 2131231184;
    public static final int abc_item_background_holo_light = 2131231185;
    public static final int abc_list_divider_material = 2131231186;
    public static final int abc_list_divider_mtrl_alpha = 2131231187;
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
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231198;
    public static final int abc_popup_background_mtrl_mult = 2131231199;
    public static final int abc_ratingbar_indicator_material = 2131231200;
    public static final int abc_ratingbar_material = 2131231201;
    public static final int abc_ratingbar_small_material = 2131231202;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231203;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231204;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231205;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231206;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231207;
    public static final int abc_seekbar_thumb_material = 2131231208;
    public static final int abc_seekbar_tick_mark_material = 2131231209;
    public static final int abc_seekbar_track_material = 2131231210;
    public static final int abc_spinner_mtrl_am_alpha = 2131231211;
    public static final int abc_spinner_textfield_background_material = 2131231212;
    /**
     * The sequence skips here: the previous field holds 2131231212 and this one holds 2131231215,
     * so no field in this class holds 2131231213 or 2131231214. Keeping every value distinct is
     * what lets each number map back to exactly one name.
     */
    public static final int abc_switch_thumb_material = 2131231215;
    public static final int abc_switch_track_mtrl_alpha = 2131231216;
    public static final int abc_tab_indicator_material = 2131231217;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231218;
    public static final int abc_text_cursor_material = 2131231219;
    /**
     * Another gap, from 2131231219 to 2131231223, which leaves three values unused.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231223;
    public static final int abc_textfield_default_mtrl_alpha = 2131231224;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231225;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231226;
    public static final int abc_textfield_search_material = 2131231227;
    public static final int abc_vector_test = 2131231228;
    public static final int avd_hide_password = 2131231238;
    public static final int avd_show_password = 2131231239;
    public static final int badge_red_circle = 2131231240;
    public static final int bg_button_big_ripple = 2131231244;
    public static final int bg_button_big_ripple_orange = 2131231245;
    public static final int bg_button_big_ripple_success = 2131231246;
    public static final int bg_button_big_ripple_white = 2131231247;
    public static final int bg_button_mid_ripple = 2131231248;
    public static final int bg_button_small_ripple = 2131231249;
    /**
     * Jumps from 2131231249 to 2131231291, and the order stays strictly ascending across the gap.
     */
    public static final int bg_list_item = 2131231291;
    public static final int btn_checkbox_checked_mtrl = 2131231346;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231347;
    public static final int btn_checkbox_unchecked_mtrl = 2131231348;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231349;
    public static final int btn_radio_off_mtrl = 2131231350;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231351;
    public static final int btn_radio_on_mtrl = 2131231352;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231353;
    public static final int design_fab_background = 2131231380;
    public static final int design_ic_visibility = 2131231381;
    public static final int design_ic_visibility_off = 2131231382;
    public static final int design_password_eye = 2131231383;
    public static final int design_snackbar_background = 2131231384;
    /**
     * This blank final is declared without a value, so it is not a constant variable and the
     * static initializer assigns it 2131231412. As a result it cannot be a switch case label or an
     * annotation element value. Reading it also forces the class to initialize, which reading the
     * fields with inline values does not.
     */
    public static final int ic_arrow_back_black_24dp;
    /**
     * Also assigned in the static initializer, to 2131231415. With the field above it, it sits
     * between design_snackbar_background at 2131231384 and ic_clock_black_24dp at 2131231504, so
     * ascending order holds even though these values are not visible on the declaration lines.
     */
    public static final int ic_arrow_back_white_24dp;
    public static final int ic_clock_black_24dp = 2131231504;
    public static final int ic_close_black_24dp = 2131231506;
    public static final int ic_done_white_48dp = 2131231521;
    public static final int ic_keyboard_black_24dp = 2131231570;
    public static final int ic_mtrl_checked_circle = 2131231616;
    public static final int ic_mtrl_chip_checked_black = 2131231617;
    public static final int ic_mtrl_chip_checked_circle = 2131231618;
    public static final int ic_mtrl_chip_close_circle = 2131231619;
    /**
     * The third blank final, assigned 2131231684 below. That value falls between
     * ic_mtrl_chip_close_circle at 2131231619 and material_cursor_drawable at 2131231862.
     */
    public static final int ic_search_gray_60dp;
    public static final int material_cursor_drawable = 2131231862;
    public static final int material_ic_calendar_black_24dp = 2131231863;
    public static final int material_ic_clear_black_24dp = 2131231864;
    public static final int material_ic_edit_black_24dp = 2131231865;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231866;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231867;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231868;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231869;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231870;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231871;
    public static final int mtrl_dialog_background = 2131231872;
    public static final int mtrl_dropdown_arrow = 2131231873;
    public static final int mtrl_ic_arrow_drop_down = 2131231874;
    public static final int mtrl_ic_arrow_drop_up = 2131231875;
    public static final int mtrl_ic_cancel = 2131231876;
    public static final int mtrl_ic_error = 2131231877;
    public static final int mtrl_navigation_bar_item_background = 2131231878;
    public static final int mtrl_popupmenu_background = 2131231879;
    public static final int mtrl_popupmenu_background_dark = 2131231880;
    public static final int mtrl_tabs_default_indicator = 2131231881;
    public static final int navigation_empty_icon = 2131231882;
    public static final int notification_action_background = 2131231883;
    public static final int notification_bg = 2131231884;
    public static final int notification_bg_low = 2131231885;
    public static final int notification_bg_low_normal = 2131231886;
    public static final int notification_bg_low_pressed = 2131231887;
    public static final int notification_bg_normal = 2131231888;
    public static final int notification_bg_normal_pressed = 2131231889;
    public static final int notification_icon_background = 2131231890;
    /**
     * A gap of one: no field here holds 2131231891, the value between notification_icon_background
     * and this field.
     */
    public static final int notification_template_icon_bg = 2131231892;
    public static final int notification_template_icon_low_bg = 2131231893;
    public static final int notification_tile_bg = 2131231894;
    public static final int notify_panel_notification_icon_bg = 2131231895;
    public static final int ripple_button_big_white_redborder = 2131231900;
    /**
     * The largest jump in the class, from 2131231900 on the previous field to 2131232154.
     */
    public static final int shape_button_big_orange = 2131232154;
    public static final int shape_button_big_pink = 2131232155;
    public static final int shape_button_big_ripple = 2131232156;
    public static final int shape_button_mid = 2131232157;
    public static final int shape_button_mid_ripple = 2131232158;
    public static final int shape_button_small = 2131232159;
    public static final int shape_button_small_alpha = 2131232160;
    public static final int shape_button_small_ripple = 2131232161;
    public static final int shape_default = 2131232182;
    public static final int test_custom_background = 2131232229;
    public static final int tooltip_frame_dark = 2131232231;
    /**
     * The highest value in the class, 2131232232, one above tooltip_frame_dark.
     */
    public static final int tooltip_frame_light = 2131232232;

    static {
        // Runs once, when the class is initialized, and must assign each of the three blank finals
        // exactly once. Dropping an assignment, or also giving one of those fields a value on its
        // declaration line, stops the class from compiling.
        ic_arrow_back_black_24dp = 2131231412;
        ic_arrow_back_white_24dp = 2131231415;
        // Once this block finishes, all three fields hold their values. Class initialization runs
        // the block before any other code can read these fields, so no reader sees them
        // unassigned.
        ic_search_gray_60dp = 2131231684;
    }
}
