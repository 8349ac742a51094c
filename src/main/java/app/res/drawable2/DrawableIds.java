/*
 * Holds integer IDs for drawable resources as public static final int fields, so code can refer to
 * a drawable by name instead of by raw value. Most fields get their value inline. A few are blank
 * finals that the static block at the end assigns when the class is initialized. Nothing here
 * computes anything: callers only read the fields.
 */
package app.res.drawable2;

/**
 * The class is final, so it cannot be subclassed. With no declared constructor, Java still
 * supplies a public no-argument one, but every member is static, so an instance gives nothing
 * extra.
 */
public final class DrawableIds {
	
	/**
	 * Fields with an inline constant initializer are compile-time constants. Other classes that
	 * read them get the value copied in when they are compiled, so changing a value here means
	 * recompiling those classes. Such constants can also serve as switch case labels.
	 */
	public static final int ic_mtrl_chip_close_circle=0x7f080383;
	public static final int mtrl_popupmenu_background_dark=0x7f080488;
	public static final int design_fab_background=0x7f080294;
	public static final int design_ic_visibility=0x7f080295;
	public static final int design_ic_visibility_off=0x7f080296;
	/**
	 * This is the first blank final. Java requires each of these to be assigned exactly once, in a
	 * static initializer, or the class will not compile. Removing the matching line in the static
	 * block, or assigning it twice, is a compile error.
	 */
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_tabs_default_indicator=0x7f080489;
	/**
	 * This is a blank final like the field above. Its value is read at run time rather than copied
	 * into callers, and the first such read triggers initialization of DrawableIds.
	 */
	public static final int mtrl_navigation_bar_item_background;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_calendar_black_24dp;
	public static final int navigation_empty_icon;
	public static final int ic_mtrl_chip_checked_circle=0x7f080382;
	public static final int material_cursor_drawable=0x7f080476;
	public static final int design_snackbar_background=0x7f080298;
	public static final int ic_mtrl_chip_checked_black=0x7f080381;
	public static final int mtrl_popupmenu_background=0x7f080487;
	public static final int mtrl_ic_error=0x7f080485;
	/**
	 * This is a blank final whose value, 0x7f080484, falls between mtrl_ic_arrow_drop_up
	 * (0x7f080483) and mtrl_ic_error (0x7f080485). Its number sits in sequence with its neighbours
	 * even though it is assigned later.
	 */
	public static final int mtrl_ic_cancel;
	public static final int mtrl_dialog_background=0x7f080480;
	public static final int mtrl_ic_arrow_drop_up=0x7f080483;
	public static final int mtrl_ic_arrow_drop_down=0x7f080482;

	/**
	 * Declaration order does not follow numeric order. For example, material_ic_clear_black_24dp
	 * is 0x7f080478 while the next line is 0x7f08047f. Nothing should rely on field position to
	 * infer a value.
	 */
	public static final int material_ic_clear_black_24dp=0x7f080478;
	public static final int material_ic_menu_arrow_up_black_24dp=0x7f08047f;
	public static final int material_ic_menu_arrow_down_black_24dp=0x7f08047e;
	public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f08047d;
	public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f08047c;
	public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f08047b;
	public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f08047a;

	/**
	 * The lines from here on are all initialized inline, so every one of them is a compile-time
	 * constant usable in switch labels and inlined into callers.
	 */
	public static final int avd_hide_password=0x7f080206;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f0801f2;
	public static final int abc_btn_check_material_anim=0x7f0801b2;
	public static final int abc_switch_track_mtrl_alpha=0x7f0801f0;
	public static final int abc_ic_arrow_drop_right_black_24dp=0x7f0801c4;
	public static final int abc_ic_ab_back_material=0x7f0801c3;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f0801fa;
	public static final int abc_textfield_default_mtrl_alpha=0x7f0801f8;
	public static final int abc_text_cursor_material=0x7f0801f3;
	public static final int abc_spinner_textfield_background_material=0x7f0801ec;
	public static final int abc_spinner_mtrl_am_alpha=0x7f0801eb;
	public static final int abc_seekbar_tick_mark_material=0x7f0801e9;
	public static final int abc_seekbar_thumb_material=0x7f0801e8;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f0801f7;
	public static final int abc_scrubber_primary_mtrl_alpha=0x7f0801e6;
	public static final int ic_clock_black_24dp=0x7f080310;
	public static final int abc_ratingbar_indicator_material=0x7f0801e0;
	public static final int abc_ratingbar_material=0x7f0801e1;
	public static final int abc_item_background_holo_dark=0x7f0801d0;
	public static final int abc_ic_search_api_material=0x7f0801ce;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f0801cd;
	public static final int abc_cab_background_internal_bg=0x7f0801bd;
	public static final int abc_btn_colored_material=0x7f0801b5;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f0801b4;
	public static final int abc_btn_check_to_on_mtrl_000=0x7f0801b3;
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f0801ae;
	public static final int abc_control_background_material=0x7f0801c0;
	public static final int btn_checkbox_checked_mtrl=0x7f080272;
	public static final int abc_cab_background_top_material=0x7f0801be;
	public static final int test_custom_background=0x7f0805e5;

	/**
	 * Each value in this group starts with 0x7f08, like those above, and differs from the others
	 * in the low bits.
	 */
	public static final int abc_vector_test=0x7f0801fc;
	public static final int abc_btn_default_mtrl_shape=0x7f0801b6;
	public static final int tooltip_frame_dark=0x7f0805e7;
	public static final int abc_textfield_search_material=0x7f0801fb;
	public static final int abc_switch_thumb_material=0x7f0801ef;
	public static final int ic_keyboard_black_24dp=0x7f080352;
	public static final int abc_dialog_material_background=0x7f0801c1;
	public static final int abc_edit_text_material=0x7f0801c2;
	public static final int notification_action_background=0x7f08048b;
	public static final int abc_ic_menu_overflow_material=0x7f0801ca;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f0801c9;
	public static final int notification_bg=0x7f08048c;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f0801c8;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f0801cc;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f0801cb;
	public static final int notification_tile_bg=0x7f080496;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f0801bf;
	public static final int abc_ic_go_search_api_material=0x7f0801c7;
	public static final int abc_btn_borderless_material=0x7f0801b0;
	public static final int notification_icon_background=0x7f080492;
	public static final int tooltip_frame_light=0x7f0805e8;
	public static final int abc_item_background_holo_light=0x7f0801d1;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080273;
	public static final int avd_show_password=0x7f080207;
	public static final int notification_bg_normal=0x7f080490;
	public static final int notify_panel_notification_icon_bg=0x7f080497;
	public static final int notification_template_icon_bg=0x7f080494;
	public static final int abc_ic_voice_search_api_material=0x7f0801cf;
	public static final int btn_checkbox_unchecked_mtrl=0x7f080274;
	public static final int ic_mtrl_checked_circle=0x7f080380;
	public static final int btn_radio_on_mtrl=0x7f080278;
	public static final int abc_list_longpressed_holo=0x7f0801d5;
	public static final int btn_radio_off_to_on_mtrl_animation=0x7f080277;
	public static final int abc_list_focused_holo=0x7f0801d4;
	public static final int abc_list_pressed_holo_light=0x7f0801d7;
	public static final int abc_list_pressed_holo_dark=0x7f0801d6;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f0801b9;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080275;
	public static final int abc_ic_clear_material=0x7f0801c5;
	public static final int notification_bg_low_pressed=0x7f08048f;
	public static final int abc_btn_radio_material=0x7f0801b7;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f0801e4;
	public static final int notification_bg_low=0x7f08048d;
	public static final int abc_popup_background_mtrl_mult=0x7f0801df;
	public static final int notification_bg_low_normal=0x7f08048e;
	public static final int notification_bg_normal_pressed=0x7f080491;
	public static final int notification_template_icon_low_bg=0x7f080495;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f0801c6;
	public static final int btn_radio_on_to_off_mtrl_animation=0x7f080279;
	public static final int abc_list_divider_material=0x7f0801d2;
	public static final int abc_list_selector_disabled_holo_dark=0x7f0801da;
	public static final int abc_list_selector_disabled_holo_light=0x7f0801db;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f0801e5;
	public static final int abc_list_selector_holo_light=0x7f0801dd;
	public static final int abc_list_divider_mtrl_alpha=0x7f0801d3;

	public static final int abc_scrubber_track_mtrl_alpha=0x7f0801e7;
	public static final int abc_list_selector_background_transition_holo_dark=0x7f0801d8;
	/**
	 * This blank final is the only one in this part of the file. Like the others near the top, it
	 * is assigned in the static block. Its value, 0x7f080297, sits between
	 * design_ic_visibility_off (0x7f080296) and design_snackbar_background (0x7f080298).
	 */
	public static final int design_password_eye;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f0801de;
	public static final int btn_radio_off_mtrl=0x7f080276;
	public static final int abc_list_selector_background_transition_holo_light=0x7f0801d9;
	public static final int abc_action_bar_item_background_material=0x7f0801af;
	public static final int abc_list_selector_holo_dark=0x7f0801dc;


	/**
	 * This is an inline constant like its neighbours, so it can appear as a case label where the
	 * blank finals cannot.
	 */
	public static final int abc_seekbar_track_material=0x7f0801ea;

	public static final int abc_btn_check_material=0x7f0801b1;
	public static final int abc_btn_radio_material_anim=0x7f0801b8;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f0801ba;
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f0801bb;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f0801bc;
	public static final int abc_ratingbar_small_material=0x7f0801e2;
	public static final int abc_scrubber_control_off_mtrl_alpha=0x7f0801e3;
	public static final int abc_tab_indicator_material=0x7f0801f1;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f0801f9;

	// assigned at class initialization, so these are not compile-time constants
	static {
		// Each assignment here fills the gap between two inline neighbours. For example,
		// 0x7f080477 lies between material_cursor_drawable (0x7f080476) and
		// material_ic_clear_black_24dp (0x7f080478). Likewise 0x7f080481 lies between
		// mtrl_dialog_background (0x7f080480) and mtrl_ic_arrow_drop_down (0x7f080482). Java
		// initializes the constant-expression fields before this block runs, so those neighbours
		// already hold their values.
		design_password_eye=0x7f080297;
		material_ic_calendar_black_24dp=0x7f080477;
		material_ic_edit_black_24dp=0x7f080479;
		mtrl_dropdown_arrow=0x7f080481;
		mtrl_ic_cancel=0x7f080484;
		mtrl_navigation_bar_item_background=0x7f080486;
		// This is the last blank final, 0x7f08048a, placed between mtrl_tabs_default_indicator
		// (0x7f080489) and notification_action_background (0x7f08048b). Other classes cannot
		// observe it as zero, because class initialization finishes before their first read
		// returns.
		navigation_empty_icon=0x7f08048a;
	}
}
