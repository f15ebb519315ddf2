/*
 * Holds one public static final int per string resource, giving code a named id to hand to Android
 * string lookups such as Context.getString. The class has no methods or instance state. Each field
 * is a compile-time constant that javac inlines into the classes that read it, so those classes
 * pick up a new value only when rebuilt. The values rise strictly in declaration order, which
 * keeps every id distinct, but there are gaps between groups.
 */
package com.google.android.material;

/**
 * Final, with only the implicit public constructor. An instance holds nothing, so the static
 * fields are the whole interface.
 */
public final class R$string {
    /**
     * The abc_ entries are 27 consecutive values, from 2131951973 here to 2131951999 at
     * abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131951973;
    public static final int abc_action_bar_up_description = 2131951974;
    public static final int abc_action_menu_overflow_description = 2131951975;
    public static final int abc_action_mode_done = 2131951976;
    public static final int abc_activity_chooser_view_see_all = 2131951977;
    public static final int abc_activitychooserview_choose_application = 2131951978;
    public static final int abc_capital_off = 2131951979;
    public static final int abc_capital_on = 2131951980;
    public static final int abc_menu_alt_shortcut_label = 2131951981;
    public static final int abc_menu_ctrl_shortcut_label = 2131951982;
    public static final int abc_menu_delete_shortcut_label = 2131951983;
    public static final int abc_menu_enter_shortcut_label = 2131951984;
    public static final int abc_menu_function_shortcut_label = 2131951985;
    public static final int abc_menu_meta_shortcut_label = 2131951986;
    public static final int abc_menu_shift_shortcut_label = 2131951987;
    public static final int abc_menu_space_shortcut_label = 2131951988;
    public static final int abc_menu_sym_shortcut_label = 2131951989;
    public static final int abc_prepend_shortcut_label = 2131951990;
    public static final int abc_search_hint = 2131951991;
    public static final int abc_searchview_description_clear = 2131951992;
    public static final int abc_searchview_description_query = 2131951993;
    public static final int abc_searchview_description_search = 2131951994;
    public static final int abc_searchview_description_submit = 2131951995;
    public static final int abc_searchview_description_voice = 2131951996;
    public static final int abc_shareactionprovider_share_with = 2131951997;
    public static final int abc_shareactionprovider_share_with_application = 2131951998;
    public static final int abc_toolbar_collapse_description = 2131951999;
    /**
     * Although this name and those of the other _behavior fields mention a behavior, the field is
     * only a string resource id. Reading it yields an int, not text and not an object. The value
     * 2131952002 follows abc_toolbar_collapse_description after a step of 3.
     */
    public static final int appbar_scrolling_view_behavior = 2131952002;
    public static final int bottom_sheet_behavior = 2131952004;
    /**
     * The character_counter_, chip_text and clear_text_ entries run consecutively from 2131952035
     * to 2131952039.
     */
    public static final int character_counter_content_description = 2131952035;
    public static final int character_counter_overflowed_content_description = 2131952036;
    /**
     * Only the id lives here. Any placeholders in the pattern belong to the string resource it
     * names, so formatting arguments must match that resource, not anything in this class.
     */
    public static final int character_counter_pattern = 2131952037;
    public static final int chip_text = 2131952038;
    public static final int clear_text_end_icon_content_description = 2131952039;
    /**
     * Jumps from 2131952039 to 2131952088. Never compute one id from another; always use the field
     * name.
     */
    public static final int error_icon_content_description = 2131952088;
    /**
     * These three ids, 2131952140 to 2131952142, are consecutive. They are followed by single
     * entries at 2131952159 and 2131952167.
     */
    public static final int exposed_dropdown_menu_content_description = 2131952140;
    public static final int fab_transformation_scrim_behavior = 2131952141;
    public static final int fab_transformation_sheet_behavior = 2131952142;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952159;
    public static final int icon_content_description = 2131952167;
    /**
     * The mtrl_ entries form one unbroken run of 34 values, 2131952205 through 2131952238. The
     * password_ and path_ entries continue the run directly to 2131952243.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952205;
    public static final int mtrl_chip_close_icon_content_description = 2131952206;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952207;
    public static final int mtrl_picker_a11y_next_month = 2131952208;
    public static final int mtrl_picker_a11y_prev_month = 2131952209;
    public static final int mtrl_picker_announce_current_selection = 2131952210;
    public static final int mtrl_picker_cancel = 2131952211;
    public static final int mtrl_picker_confirm = 2131952212;
    public static final int mtrl_picker_date_header_selected = 2131952213;
    public static final int mtrl_picker_date_header_title = 2131952214;
    public static final int mtrl_picker_date_header_unselected = 2131952215;
    public static final int mtrl_picker_day_of_week_column_header = 2131952216;
    public static final int mtrl_picker_invalid_format = 2131952217;
    public static final int mtrl_picker_invalid_format_example = 2131952218;
    public static final int mtrl_picker_invalid_format_use = 2131952219;
    public static final int mtrl_picker_invalid_range = 2131952220;
    public static final int mtrl_picker_navigate_to_year_description = 2131952221;
    public static final int mtrl_picker_out_of_range = 2131952222;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952223;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952224;
    public static final int mtrl_picker_range_header_selected = 2131952225;
    public static final int mtrl_picker_range_header_title = 2131952226;
    public static final int mtrl_picker_range_header_unselected = 2131952227;
    public static final int mtrl_picker_save = 2131952228;
    public static final int mtrl_picker_text_input_date_hint = 2131952229;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952230;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952231;
    public static final int mtrl_picker_text_input_day_abbr = 2131952232;
    public static final int mtrl_picker_text_input_month_abbr = 2131952233;
    public static final int mtrl_picker_text_input_year_abbr = 2131952234;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952235;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952236;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952237;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952238;
    public static final int password_toggle_content_description = 2131952239;
    /**
     * The path_password_ names are string resource ids like every other field here, whatever their
     * contents are used for.
     */
    public static final int path_password_eye = 2131952240;
    public static final int path_password_eye_mask_strike_through = 2131952241;
    public static final int path_password_eye_mask_visible = 2131952242;
    public static final int path_password_strike_through = 2131952243;
    /**
     * The last two values are 2131952281 and 2131952283, with 2131952282 not declared here.
     * 2131952283 is the highest id in this class.
     */
    public static final int search_menu_title = 2131952281;
    public static final int status_bar_notification_info_overflow = 2131952283;
}
