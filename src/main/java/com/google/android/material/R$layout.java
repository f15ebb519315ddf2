/*
 * Holds one public static final int per layout resource, giving code a named id to pass wherever
 * an Android layout resource id is expected. The class has no methods and no instance state. Each
 * field is a compile-time constant that javac copies into any class that reads it, so a changed
 * value reaches those callers only after they are recompiled. The values rise strictly in
 * declaration order, so no two names share an id. They are not contiguous, so arithmetic on them
 * means nothing.
 */
package com.google.android.material;

/**
 * Declared final and given no constructor, so the implicit public constructor builds an object
 * that carries no fields; all use goes through the static constants.
 */
public final class R$layout {
    /**
     * The abc_ entries run as 28 consecutive values, from 2131623936 here to 2131623963 at
     * abc_tooltip, in the same alphabetical order as their names.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * The value jumps from 2131623963 to 2131623983, a step of 20, so the 19 ids in between are
     * not declared in this class. Never derive a neighbour's id by adding or subtracting from a
     * field; always refer to the field by name.
     */
    public static final int custom_dialog = 2131623983;
    /**
     * The design_ entries are 15 consecutive values, 2131623984 through 2131623998, directly after
     * custom_dialog.
     */
    public static final int design_bottom_navigation_item = 2131623984;
    public static final int design_bottom_sheet_dialog = 2131623985;
    public static final int design_layout_snackbar = 2131623986;
    public static final int design_layout_snackbar_include = 2131623987;
    public static final int design_layout_tab_icon = 2131623988;
    public static final int design_layout_tab_text = 2131623989;
    public static final int design_menu_item_action_area = 2131623990;
    public static final int design_navigation_item = 2131623991;
    public static final int design_navigation_item_header = 2131623992;
    public static final int design_navigation_item_separator = 2131623993;
    public static final int design_navigation_item_subheader = 2131623994;
    public static final int design_navigation_menu = 2131623995;
    public static final int design_navigation_menu_item = 2131623996;
    public static final int design_text_input_end_icon = 2131623997;
    public static final int design_text_input_start_icon = 2131623998;
    /**
     * After the design_ block the values jump by 95, from 2131623998 to 2131624093. The mtrl_
     * entries that follow are 28 consecutive values, ending at 2131624120 for
     * mtrl_picker_text_input_date_range.
     */
    public static final int mtrl_alert_dialog = 2131624093;
    public static final int mtrl_alert_dialog_actions = 2131624094;
    public static final int mtrl_alert_dialog_title = 2131624095;
    public static final int mtrl_alert_select_dialog_item = 2131624096;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624097;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624098;
    public static final int mtrl_calendar_day = 2131624099;
    public static final int mtrl_calendar_day_of_week = 2131624100;
    public static final int mtrl_calendar_days_of_week = 2131624101;
    public static final int mtrl_calendar_horizontal = 2131624102;
    public static final int mtrl_calendar_month = 2131624103;
    public static final int mtrl_calendar_month_labeled = 2131624104;
    public static final int mtrl_calendar_month_navigation = 2131624105;
    public static final int mtrl_calendar_months = 2131624106;
    public static final int mtrl_calendar_vertical = 2131624107;
    public static final int mtrl_calendar_year = 2131624108;
    public static final int mtrl_layout_snackbar = 2131624109;
    public static final int mtrl_layout_snackbar_include = 2131624110;
    public static final int mtrl_picker_actions = 2131624111;
    public static final int mtrl_picker_dialog = 2131624112;
    public static final int mtrl_picker_fullscreen = 2131624113;
    public static final int mtrl_picker_header_dialog = 2131624114;
    public static final int mtrl_picker_header_fullscreen = 2131624115;
    public static final int mtrl_picker_header_selection_text = 2131624116;
    public static final int mtrl_picker_header_title_text = 2131624117;
    public static final int mtrl_picker_header_toggle = 2131624118;
    public static final int mtrl_picker_text_input_date = 2131624119;
    public static final int mtrl_picker_text_input_date_range = 2131624120;
    /**
     * The notification_ entries are not contiguous: 2131624124 and 2131624125, then 2131624132 and
     * 2131624133, then 2131624137 and 2131624138. Like the other gaps, these mean only that the
     * ids in between are not named here.
     */
    public static final int notification_action = 2131624124;
    public static final int notification_action_tombstone = 2131624125;
    public static final int notification_template_custom_big = 2131624132;
    public static final int notification_template_icon_group = 2131624133;
    public static final int notification_template_part_chronometer = 2131624137;
    public static final int notification_template_part_time = 2131624138;
    /**
     * The three select_dialog_ values, 2131624152 to 2131624154, are consecutive. The next field
     * starts after a gap of 7.
     */
    public static final int select_dialog_item_material = 2131624152;
    public static final int select_dialog_multichoice_material = 2131624153;
    public static final int select_dialog_singlechoice_material = 2131624154;
    public static final int support_simple_spinner_dropdown_item = 2131624161;
    /**
     * The test_ names hold ordinary layout ids of the same int type as every other field. Nothing
     * in this class limits where they may be used. They run consecutively from 2131624162 to
     * 2131624168.
     */
    public static final int test_action_chip = 2131624162;
    public static final int test_design_checkbox = 2131624163;
    public static final int test_reflow_chipgroup = 2131624164;
    public static final int test_toolbar = 2131624165;
    public static final int test_toolbar_custom_background = 2131624166;
    public static final int test_toolbar_elevation = 2131624167;
    public static final int test_toolbar_surface = 2131624168;
    /**
     * After a single skipped value (2131624169), the five text_view_ entries take 2131624170
     * through 2131624174. The last of them is the highest id in this class.
     */
    public static final int text_view_with_line_height_from_appearance = 2131624170;
    public static final int text_view_with_line_height_from_layout = 2131624171;
    public static final int text_view_with_line_height_from_style = 2131624172;
    public static final int text_view_with_theme_line_height = 2131624173;
    public static final int text_view_without_line_height = 2131624174;
}
