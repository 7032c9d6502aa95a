/*
 * Holds a flat table of 719 named int constants and nothing else: no methods, no mutable state and
 * no call order to keep. Callers read the fields statically. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it, and those classes must be
 * recompiled if a value here changes. Values rise strictly in declaration order but leave gaps.
 * Names run in character-code order, so neither a name's position nor a number inside a name gives
 * a way to compute one value from another.
 */
package com.zennevia.cra.widget;

/**
 * Being final, the class cannot be subclassed, and a reader needs no instance. Reading one of
 * these constant fields does not trigger class initialization, because Java resolves constant
 * variables where they are used rather than loading this class to fetch them. Since every value is
 * a constant expression, any of them can be a case label in a switch. All 719 values are distinct,
 * so a switch over them never has duplicate labels.
 */
public final class WidgetViewIds {
    /**
     * This is the smallest value in the table, 2131361795. Every later field is strictly larger,
     * so a range check such as value >= BOTTOM_END && value <= zero_corner_chip accepts every
     * field here. It also accepts the unused gap values in between, so it cannot prove that a
     * value belongs to this table.
     */
    public static final int BOTTOM_END = 2131361795;
    public static final int BOTTOM_START = 2131361796;
    /**
     * The values skip numbers. BOTTOM_START is 2131361796 and this field is 2131361801, a gap of
     * 5. Code must look each constant up by name and never step from one field to the next by
     * adding 1.
     */
    public static final int ChasingDots = 2131361801;
    public static final int Circle = 2131361802;
    public static final int CubeGrid = 2131361803;
    public static final int DoubleBounce = 2131361804;
    public static final int FadingCircle = 2131361806;
    public static final int FoldingCube = 2131361807;
    public static final int MultiplePulse = 2131361809;
    public static final int MultiplePulseRing = 2131361810;
    public static final int Pulse = 2131361812;
    public static final int PulseRing = 2131361813;
    public static final int RotatingCircle = 2131361814;
    public static final int RotatingPlane = 2131361815;
    /**
     * Uppercase-led names sort before mixed-case ones by character code: TOP_END comes before
     * ThreeBounce because 'O' (79) is less than 'h' (104). The values follow the same order,
     * 2131361818 here against 2131361820 for ThreeBounce.
     */
    public static final int TOP_END = 2131361818;
    public static final int TOP_START = 2131361819;
    public static final int ThreeBounce = 2131361820;
    public static final int WanderingCubes = 2131361821;
    public static final int Wave = 2131361822;
    /**
     * An underscore (95) sorts after the uppercase letters and before lowercase 'a' (97). That
     * places these six fields, 2131361823 to 2131361828, between Wave and the lowercase block,
     * with consecutive values.
     */
    public static final int _byte = 2131361823;
    public static final int _double = 2131361824;
    public static final int _float = 2131361825;
    public static final int _integer = 2131361826;
    public static final int _long = 2131361827;
    public static final int _short = 2131361828;
    public static final int accessibility_action_clickable_span = 2131361829;
    /**
     * The 32 fields from _0 to _31 take the consecutive values 2131361830 to 2131361861, but in
     * string order, not numeric order. After _0 and _1 come _10 through _19, so _2 is 2131361842,
     * which is 12 past _0 and not 2. To get action N, pick the field by name. The expression
     * accessibility_custom_action_0 + N gives the wrong field for any N from 2 to 31.
     */
    public static final int accessibility_custom_action_0 = 2131361830;
    public static final int accessibility_custom_action_1 = 2131361831;
    public static final int accessibility_custom_action_10 = 2131361832;
    public static final int accessibility_custom_action_11 = 2131361833;
    public static final int accessibility_custom_action_12 = 2131361834;
    public static final int accessibility_custom_action_13 = 2131361835;
    public static final int accessibility_custom_action_14 = 2131361836;
    public static final int accessibility_custom_action_15 = 2131361837;
    public static final int accessibility_custom_action_16 = 2131361838;
    public static final int accessibility_custom_action_17 = 2131361839;
    public static final int accessibility_custom_action_18 = 2131361840;
    public static final int accessibility_custom_action_19 = 2131361841;
    public static final int accessibility_custom_action_2 = 2131361842;
    public static final int accessibility_custom_action_20 = 2131361843;
    public static final int accessibility_custom_action_21 = 2131361844;
    public static final int accessibility_custom_action_22 = 2131361845;
    public static final int accessibility_custom_action_23 = 2131361846;
    public static final int accessibility_custom_action_24 = 2131361847;
    public static final int accessibility_custom_action_25 = 2131361848;
    public static final int accessibility_custom_action_26 = 2131361849;
    public static final int accessibility_custom_action_27 = 2131361850;
    public static final int accessibility_custom_action_28 = 2131361851;
    public static final int accessibility_custom_action_29 = 2131361852;
    public static final int accessibility_custom_action_3 = 2131361853;
    public static final int accessibility_custom_action_30 = 2131361854;
    public static final int accessibility_custom_action_31 = 2131361855;
    public static final int accessibility_custom_action_4 = 2131361856;
    public static final int accessibility_custom_action_5 = 2131361857;
    public static final int accessibility_custom_action_6 = 2131361858;
    public static final int accessibility_custom_action_7 = 2131361859;
    public static final int accessibility_custom_action_8 = 2131361860;
    public static final int accessibility_custom_action_9 = 2131361861;
    /**
     * After accessibility_custom_action_9 at 2131361861, this field jumps to 2131361916, a gap of
     * 55. Numbers in that span belong to no field here.
     */
    public static final int action0 = 2131361916;
    public static final int action_bar = 2131361917;
    public static final int action_bar_activity_content = 2131361918;
    public static final int action_bar_container = 2131361919;
    public static final int action_bar_root = 2131361920;
    public static final int action_bar_spinner = 2131361921;
    public static final int action_bar_subtitle = 2131361922;
    public static final int action_bar_title = 2131361923;
    public static final int action_container = 2131361924;
    public static final int action_context_bar = 2131361925;
    public static final int action_divider = 2131361926;
    public static final int action_image = 2131361927;
    public static final int action_menu_divider = 2131361928;
    public static final int action_menu_presenter = 2131361929;
    public static final int action_mode_bar = 2131361930;
    public static final int action_mode_bar_stub = 2131361931;
    public static final int action_mode_close_button = 2131361932;
    public static final int action_text = 2131361933;
    public static final int actions = 2131361934;
    public static final int activity_chooser_view_content = 2131361937;
    public static final int add = 2131361938;
    public static final int add_new_schedule_button = 2131361940;
    /**
     * These two names differ only in their last word and hold adjacent values, 2131361942 and
     * 2131361943. They are still independent constants, and code must not derive one from the
     * other.
     */
    public static final int adjust_height = 2131361942;
    public static final int adjust_width = 2131361943;
    public static final int advertising_btn = 2131361945;
    public static final int advertising_guideline_end = 2131361946;
    public static final int advertising_guideline_start = 2131361947;
    public static final int advertising_image = 2131361948;
    public static final int advertising_progress = 2131361949;
    public static final int advertising_subhead = 2131361950;
    public static final int advertising_title = 2131361951;
    public static final int alertTitle = 2131361952;
    public static final int alert_scroll_progress = 2131361953;
    public static final int alert_scroll_recycler_view = 2131361954;
    public static final int alert_scroll_title = 2131361955;
    /**
     * always (2131361957), ifRoom (2131362397) and never (2131362659) are unrelated ints, far
     * apart. A check that one of them was chosen has to compare each by name, not test a numeric
     * range.
     */
    public static final int always = 2131361957;
    public static final int animate_button_progress = 2131361962;
    public static final int animate_button_progress_lay = 2131361963;
    public static final int arrow_icon = 2131361967;
    public static final int async = 2131361968;
    public static final int auto = 2131361970;
    public static final int automatic = 2131361971;
    public static final int awp_status = 2131361973;
    public static final int awp_step = 2131361974;
    public static final int awp_title = 2131361975;
    public static final int azure_container = 2131361976;
    public static final int back_year_btn = 2131361978;
    public static final int base_module_guideline_end = 2131361987;
    public static final int base_module_guideline_start = 2131361988;
    public static final int base_module_header_image = 2131361989;
    public static final int base_module_header_title = 2131361990;
    public static final int battery_duration_label = 2131361993;
    public static final int battery_icon = 2131361994;
    public static final int battery_title_text = 2131361996;
    public static final int beginning = 2131361997;
    public static final int blocking = 2131362000;
    public static final int bottom = 2131362001;
    public static final int boxBackground = 2131362002;
    public static final int boxBtnInfo = 2131362003;
    public static final int boxGroup = 2131362004;
    public static final int boxIcon = 2131362005;
    public static final int boxTitle = 2131362006;
    public static final int btn_energy_safe_mode = 2131362007;
    public static final int btn_frequency_mode = 2131362008;
    public static final int btn_normal_mode = 2131362009;
    public static final int burger_separator = 2131362010;
    public static final int buttonPanel = 2131362011;
    public static final int buttons_container = 2131362014;
    public static final int calligraphy_tag_id = 2131362016;
    public static final int cancel_action = 2131362027;
    public static final int cancel_button = 2131362028;
    public static final int cancel_view = 2131362029;
    public static final int carouselItemCard = 2131362030;
    public static final int carouselItemImage = 2131362031;
    public static final int carouselItemLabel = 2131362032;
    public static final int carouselItemTitle = 2131362033;
    public static final int category_icon = 2131362035;
    public static final int category_title = 2131362036;
    public static final int center = 2131362037;
    /**
     * chart1 is 2131362052, 15 past center at 2131362037. The trailing digit in the name is part
     * of the identifier and says nothing about the value.
     */
    public static final int chart1 = 2131362052;
    public static final int chat_action_btn = 2131362053;
    public static final int chat_bot_item_image = 2131362054;
    public static final int chat_bot_item_message = 2131362055;
    public static final int chat_recycler_view = 2131362057;
    public static final int chat_uc_image = 2131362060;
    public static final int chat_user_item_image = 2131362061;
    public static final int chat_user_item_message = 2131362062;
    public static final int checkbox = 2131362064;
    public static final int checked = 2131362066;
    public static final int chip = 2131362067;
    /**
     * chip1, chip2 and chip3 hold the consecutive values 2131362068 to 2131362070, and chip itself
     * sits just below at 2131362067. That adjacency holds only for these fields and must not be
     * assumed elsewhere in the table.
     */
    public static final int chip1 = 2131362068;
    public static final int chip2 = 2131362069;
    public static final int chip3 = 2131362070;
    public static final int chip_group = 2131362071;
    public static final int chronometer = 2131362073;
    /**
     * The five circle_ fields hold the consecutive values 2131362075 to 2131362079. The bare
     * colour fields are separate constants with other values, for example cyan at 2131362133 and
     * green at 2131362324. circle_cyan and cyan are never equal.
     */
    public static final int circle_cyan = 2131362075;
    public static final int circle_green = 2131362076;
    public static final int circle_magenta = 2131362077;
    public static final int circle_orange = 2131362078;
    public static final int circle_purple = 2131362079;
    public static final int clear_text = 2131362080;
    public static final int clock_icon = 2131362083;
    public static final int close_button = 2131362085;
    public static final int collapseActionView = 2131362087;
    public static final int collar_alert_container = 2131362089;
    public static final int collar_alert_icon = 2131362090;
    public static final int collar_alert_label = 2131362091;
    public static final int collar_battery_conatiner = 2131362092;
    public static final int collar_color_icon_arrow = 2131362093;
    public static final int collar_frequency_button = 2131362095;
    public static final int collar_frequency_label = 2131362096;
    public static final int collar_icon_container = 2131362097;
    public static final int collar_icon_image = 2131362098;
    public static final int collar_icon_separator_1 = 2131362099;
    public static final int collar_icon_separator_2 = 2131362100;
    public static final int collar_info_container = 2131362101;
    public static final int collar_name = 2131362102;
    public static final int collar_name_container = 2131362103;
    public static final int collar_name_label = 2131362104;
    public static final int collar_selected_color = 2131362105;
    public static final int collar_selected_color_container = 2131362106;
    public static final int collar_settings_icon = 2131362107;
    public static final int collar_state_alert_icon = 2131362108;
    public static final int collar_state_battery_icon = 2131362109;
    public static final int collar_state_label = 2131362110;
    public static final int collar_status_color = 2131362111;
    public static final int collar_widget_container = 2131362112;
    public static final int confirm_button = 2131362114;
    public static final int confirm_description_text_view = 2131362116;
    public static final int confirm_icon_image_view = 2131362117;
    public static final int confirm_title_text_view = 2131362118;
    public static final int container = 2131362120;
    public static final int content = 2131362121;
    public static final int contentPanel = 2131362122;
    public static final int control_status_alarm_info = 2131362123;
    public static final int control_status_alarm_switch = 2131362124;
    public static final int coordinator = 2131362125;
    /**
     * currentMaxValue (2131362128) sorts and numbers before currentMinValue (2131362129) only
     * because 'a' comes before 'i'. The values hold no minimum or maximum meaning and must not be
     * compared as a range.
     */
    public static final int currentMaxValue = 2131362128;
    public static final int currentMinValue = 2131362129;
    public static final int custom = 2131362130;
    public static final int customPanel = 2131362131;
    public static final int cut = 2131362132;
    public static final int cyan = 2131362133;
    public static final int dark = 2131362134;
    public static final int dashboard_home_alarm_content = 2131362135;
    public static final int dashboard_home_camera_content = 2131362136;
    public static final int dashboard_home_divider = 2131362137;
    public static final int dashboard_home_divider_2 = 2131362138;
    public static final int dashboard_home_other_sensors = 2131362139;
    public static final int dashboard_home_sensors = 2131362140;
    public static final int dashboard_home_title = 2131362141;
    public static final int dashboard_second_home_divider = 2131362145;
    public static final int dashboard_second_home_segment = 2131362146;
    public static final int dashboard_second_home_title = 2131362147;
    /**
     * dataBinding is 2131362148, the next value after dashboard_second_home_title (2131362147).
     * Sorting "das" before "dat" decides the order here, not any link between the names.
     */
    public static final int dataBinding = 2131362148;
    public static final int date = 2131362149;
    public static final int date_picker_actions = 2131362150;
    public static final int decor_content_parent = 2131362152;
    public static final int default_activity_button = 2131362153;
    public static final int delete_button = 2131362159;
    public static final int design_bottom_sheet = 2131362161;
    public static final int design_menu_item_action_area = 2131362162;
    public static final int design_menu_item_action_area_stub = 2131362163;
    public static final int design_menu_item_text = 2131362164;
    public static final int design_navigation_view = 2131362165;
    public static final int detail = 2131362166;
    public static final int dialog_button = 2131362175;
    public static final int disableHome = 2131362196;
    public static final int divider = 2131362205;
    public static final int divider_first = 2131362206;
    public static final int divider_second = 2131362207;
    public static final int divider_third = 2131362208;
    public static final int drawableEnd = 2131362211;
    public static final int dropdown_menu = 2131362212;
    public static final int editText = 2131362214;
    public static final int editTextContainer = 2131362215;
    public static final int edit_button = 2131362227;
    public static final int edit_query = 2131362228;
    public static final int edit_separator = 2131362229;
    public static final int empty_state_button = 2131362236;
    public static final int empty_state_icon = 2131362237;
    public static final int empty_state_icon_button = 2131362238;
    public static final int empty_state_title = 2131362239;
    public static final int enable_sensor_checkbox = 2131362240;
    public static final int enable_sensor_edit = 2131362241;
    public static final int enable_sensor_icon = 2131362242;
    public static final int enable_sensor_label = 2131362243;
    public static final int end = 2131362244;
    public static final int endBox = 2131362245;
    public static final int endImage = 2131362246;
    public static final int endImageContainer = 2131362247;
    public static final int end_padder = 2131362251;
    public static final int error = 2131362254;
    public static final int error_message = 2131362255;
    /**
     * A field and its Rev twin have no fixed offset. eventHistoryDataContentRev is Content + 1
     * (2131362257 against 2131362256). eventHistoryDataDayRev is Day + 3 (2131362261 against
     * 2131362258), because DayDivider and DayDividerRev sort between them. Always pick the Rev
     * field by name.
     */
    public static final int eventHistoryDataContent = 2131362256;
    public static final int eventHistoryDataContentRev = 2131362257;
    public static final int eventHistoryDataDay = 2131362258;
    public static final int eventHistoryDataDayDivider = 2131362259;
    public static final int eventHistoryDataDayDividerRev = 2131362260;
    public static final int eventHistoryDataDayRev = 2131362261;
    public static final int eventHistoryDataDescription = 2131362262;
    public static final int eventHistoryDataDescriptionRev = 2131362263;
    public static final int eventHistoryDataIcon = 2131362264;
    public static final int eventHistoryDataIconDivider = 2131362265;
    public static final int eventHistoryDataIconDividerRev = 2131362266;
    public static final int eventHistoryDataIconRev = 2131362267;
    public static final int eventHistoryDataSubtitle = 2131362268;
    public static final int eventHistoryDataSubtitleRev = 2131362269;
    public static final int eventHistoryDataTitle = 2131362270;
    public static final int eventHistoryDataTitleRev = 2131362271;
    /**
     * Uppercase 'D' (68) sorts before lowercase 't' (116), so eventHistorytabWidget at 2131362273
     * follows every eventHistoryData field. It also skips one number after
     * eventHistoryDataTitleRev at 2131362271.
     */
    public static final int eventHistorytabWidget = 2131362273;
    public static final int event_months_list = 2131362276;
    public static final int expand_activities_button = 2131362279;
    public static final int expanded_menu = 2131362281;
    public static final int expired_header = 2131362282;
    public static final int fade = 2131362283;
    public static final int fill = 2131362284;
    public static final int filled = 2131362287;
    public static final int fixed = 2131362291;
    public static final int floating = 2131362292;
    public static final int forever = 2131362296;
    public static final int fragment_card_widget = 2131362305;
    public static final int fragment_container_view_tag = 2131362306;
    public static final int ghost_view = 2131362320;
    public static final int ghost_view_holder = 2131362321;
    public static final int goToMyPet = 2131362322;
    public static final int gone = 2131362323;
    public static final int green = 2131362324;
    public static final int group = 2131362325;
    public static final int group_divider = 2131362326;
    public static final int hardware = 2131362329;
    public static final int header = 2131362330;
    public static final int history_button = 2131362336;
    public static final int history_button_line = 2131362337;
    /**
     * Each _no_data field is a separate constant with its own value. For example, history_button
     * is 2131362336 and history_button_no_data is 2131362338. The _no_data field cannot be found
     * by adding a suffix offset to the plain field.
     */
    public static final int history_button_no_data = 2131362338;
    public static final int history_button_no_data_line = 2131362339;
    public static final int history_icon = 2131362340;
    public static final int history_icon_no_data = 2131362341;
    public static final int history_label = 2131362342;
    public static final int history_label_no_data = 2131362343;
    /**
     * home (2131362344), homeAsUp (2131362345) and home_camera_btn (2131362346) appear in this
     * order because a prefix sorts first, and 'A' (65) comes before '_' (95).
     */
    public static final int home = 2131362344;
    public static final int homeAsUp = 2131362345;
    public static final int home_camera_btn = 2131362346;
    public static final int home_camera_empty = 2131362347;
    public static final int home_camera_header = 2131362348;
    public static final int home_camera_header_icon = 2131362349;
    public static final int home_camera_header_settings = 2131362350;
    public static final int home_camera_header_status = 2131362351;
    public static final int home_camera_main_content = 2131362352;
    public static final int home_camera_motion = 2131362353;
    public static final int home_camera_motion_enable = 2131362354;
    public static final int home_camera_sound = 2131362355;
    public static final int home_camera_sound_enable = 2131362356;
    public static final int home_camera_toggle_wait_text_view = 2131362357;
    public static final int home_module_edit_container = 2131362359;
    public static final int home_other_sensor_content = 2131362361;
    public static final int home_other_sensor_title = 2131362362;
    public static final int home_sensor_editor_content = 2131362368;
    public static final int home_sensor_group_arrow = 2131362369;
    public static final int home_sensor_group_click_content = 2131362370;
    public static final int home_sensor_group_content = 2131362371;
    public static final int home_sensor_group_count = 2131362372;
    public static final int home_sensor_group_icon = 2131362373;
    public static final int home_sensor_group_title = 2131362374;
    public static final int home_sensor_main_content = 2131362375;
    public static final int home_sensor_settings_description = 2131362378;
    public static final int home_sensor_settings_edit_close = 2131362379;
    public static final int home_sensor_settings_edit_close_content = 2131362380;
    public static final int home_sensor_settings_edit_confirm = 2131362381;
    public static final int home_sensor_settings_edit_text = 2131362382;
    public static final int home_sensor_settings_error = 2131362383;
    public static final int home_sensor_settings_icon = 2131362384;
    public static final int home_sensor_settings_status = 2131362385;
    public static final int home_sensor_settings_title = 2131362386;
    public static final int home_settings_main_content = 2131362387;
    public static final int hybrid = 2131362389;
    public static final int icon = 2131362390;
    public static final int icon_frame = 2131362391;
    public static final int icon_group = 2131362392;
    public static final int icon_notification_hamburger_widget = 2131362393;
    public static final int icon_notification_widget = 2131362394;
    public static final int icon_only = 2131362395;
    public static final int icon_status = 2131362396;
    public static final int ifRoom = 2131362397;
    public static final int image = 2131362398;
    public static final int info = 2131362410;
    public static final int infoButton = 2131362411;
    public static final int info_main_container = 2131362412;
    public static final int info_main_container_reversed = 2131362413;
    public static final int interest_divider = 2131362416;
    public static final int interest_go_to_questions = 2131362417;
    public static final int interest_icon = 2131362418;
    public static final int interest_subhead = 2131362419;
    public static final int interest_title = 2131362420;
    public static final int invisible = 2131362421;
    public static final int italic = 2131362422;
    public static final int item_touch_helper_previous_elevation = 2131362423;
    public static final int label = 2131362424;
    public static final int labeled = 2131362425;
    public static final int largeLabel = 2131362426;
    public static final int last_update = 2131362428;
    public static final int last_update_text = 2131362429;
    public static final int layout_base_alert_view_button = 2131362430;
    public static final int layout_base_alert_view_description = 2131362431;
    public static final int layout_base_alert_view_icon = 2131362432;
    public static final int layout_base_alert_view_title = 2131362433;
    public static final int layout_carousel_widget_pager = 2131362434;
    public static final int layout_carousel_widget_progress = 2131362435;
    public static final int layout_expandable_content = 2131362436;
    public static final int layout_expandable_header = 2131362437;
    public static final int layout_interest_widget_scroll = 2131362438;
    /**
     * notification_card_alert further down (2131362681) is a different constant from this
     * layout_notification_card_alert (2131362439). Sharing a name stem does not make the values
     * equal or related.
     */
    public static final int layout_notification_card_alert = 2131362439;
    public static final int layout_notification_card_alert_button_content = 2131362440;
    public static final int layout_notification_card_alert_date = 2131362441;
    public static final int layout_notification_card_alert_description = 2131362442;
    public static final int layout_notification_card_alert_icon = 2131362443;
    public static final int layout_notification_card_alert_left_button = 2131362444;
    public static final int layout_notification_card_alert_right_button = 2131362445;
    public static final int layout_notification_card_alert_sub_title = 2131362446;
    public static final int layout_notification_card_alert_title = 2131362447;
    public static final int layout_notification_card_default = 2131362448;
    public static final int layout_notification_card_default_line_bottom = 2131362449;
    public static final int layout_notification_card_default_line_top = 2131362450;
    public static final int layout_notification_card_default_title = 2131362451;
    /**
     * The front-card fields run from 2131362452 to 2131362461, ten consecutive values.
     * layout_notification_card_left_button follows at 2131362462 because "f" sorts before "l".
     */
    public static final int layout_notification_card_front = 2131362452;
    public static final int layout_notification_card_front_button_content = 2131362453;
    public static final int layout_notification_card_front_content = 2131362454;
    public static final int layout_notification_card_front_date = 2131362455;
    public static final int layout_notification_card_front_description = 2131362456;
    public static final int layout_notification_card_front_icon = 2131362457;
    public static final int layout_notification_card_front_left_button = 2131362458;
    public static final int layout_notification_card_front_right_button = 2131362459;
    public static final int layout_notification_card_front_sub_title = 2131362460;
    public static final int layout_notification_card_front_title = 2131362461;
    public static final int layout_notification_card_left_button = 2131362462;
    public static final int layout_notification_card_rating = 2131362463;
    public static final int layout_notification_card_rating_button = 2131362464;
    public static final int layout_notification_card_rating_line_bottom = 2131362465;
    public static final int layout_notification_card_rating_title = 2131362466;
    public static final int layout_notification_card_rating_view = 2131362467;
    public static final int layout_notification_card_right_button = 2131362468;
    public static final int layout_on_boarding_footer_button = 2131362469;
    public static final int layout_on_boarding_footer_skip = 2131362470;
    public static final int layout_solution_scroll_widget_pager = 2131362471;
    public static final int left = 2131362472;
    public static final int light = 2131362474;
    public static final int line1 = 2131362475;
    public static final int line3 = 2131362476;
    public static final int listMode = 2131362478;
    public static final int list_item = 2131362480;
    public static final int list_item_history = 2131362481;
    public static final int live_view_label = 2131362488;
    public static final int lottie_layer_name = 2131362516;
    public static final int magenta = 2131362517;
    public static final int masked = 2131362520;
    public static final int media_actions = 2131362521;
    public static final int message = 2131362522;
    public static final int message_icon = 2131362523;
    public static final int middle = 2131362524;
    public static final int middleBox = 2131362525;
    public static final int mini = 2131362526;
    /**
     * month_grid is 2131362571, 45 past mini at 2131362526. Whole runs of numbers between
     * neighbouring fields go unused, so the table cannot be read as a dense array indexed by
     * value.
     */
    public static final int month_grid = 2131362571;
    public static final int month_header_label = 2131362572;
    public static final int month_label = 2131362573;
    public static final int month_navigation_bar = 2131362574;
    public static final int month_navigation_fragment_toggle = 2131362575;
    public static final int month_navigation_next = 2131362576;
    public static final int month_navigation_previous = 2131362577;
    public static final int month_selected_separator = 2131362578;
    public static final int month_title = 2131362579;
    public static final int month_with_data = 2131362580;
    /**
     * The 21 mtrl_ fields fill 2131362581 to 2131362601 with no gap. Even so, only the name
     * identifies each one, and a new field sorted among them would shift which value every later
     * name holds.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362581;
    public static final int mtrl_calendar_days_of_week = 2131362582;
    public static final int mtrl_calendar_frame = 2131362583;
    public static final int mtrl_calendar_main_pane = 2131362584;
    public static final int mtrl_calendar_months = 2131362585;
    public static final int mtrl_calendar_selection_frame = 2131362586;
    public static final int mtrl_calendar_text_input_frame = 2131362587;
    public static final int mtrl_calendar_year_selector_frame = 2131362588;
    public static final int mtrl_card_checked_layer_id = 2131362589;
    public static final int mtrl_child_content_container = 2131362590;
    public static final int mtrl_internal_children_alpha_tag = 2131362591;
    public static final int mtrl_motion_snapshot_view = 2131362592;
    public static final int mtrl_picker_fullscreen = 2131362593;
    public static final int mtrl_picker_header = 2131362594;
    public static final int mtrl_picker_header_selection_text = 2131362595;
    public static final int mtrl_picker_header_title_and_selection = 2131362596;
    public static final int mtrl_picker_header_toggle = 2131362597;
    public static final int mtrl_picker_text_input_date = 2131362598;
    public static final int mtrl_picker_text_input_range_end = 2131362599;
    public static final int mtrl_picker_text_input_range_start = 2131362600;
    public static final int mtrl_picker_title_text = 2131362601;
    public static final int multiply = 2131362602;
    public static final int my_pet_content = 2131362645;
    public static final int my_pet_divider = 2131362646;
    public static final int my_pet_title = 2131362647;
    public static final int navigation_drawer = 2131362648;
    public static final int navigation_drawer_item_icon = 2131362649;
    public static final int navigation_drawer_item_text = 2131362650;
    public static final int navigation_drawer_policy_btn = 2131362651;
    public static final int navigation_drawer_policy_other = 2131362652;
    public static final int navigation_drawer_policy_title = 2131362653;
    public static final int navigation_header_container = 2131362654;
    public static final int never = 2131362659;
    public static final int next_year_btn = 2131362671;
    public static final int noData = 2131362672;
    public static final int none = 2131362674;
    public static final int normal = 2131362675;
    public static final int notification_background = 2131362679;
    public static final int notification_card_alert = 2131362681;
    public static final int notification_card_default = 2131362682;
    public static final int notification_card_front = 2131362683;
    public static final int notification_card_rating = 2131362684;
    public static final int notification_counter = 2131362685;
    public static final int notification_icon = 2131362687;
    public static final int notification_icon_content = 2131362688;
    public static final int notification_main_column = 2131362689;
    public static final int notification_main_column_container = 2131362690;
    /**
     * off (2131362693) and on (2131362695) are not adjacent. old_notification_icon sorts between
     * them at 2131362694, so a toggle cannot flip between them by adding or subtracting 1.
     */
    public static final int off = 2131362693;
    public static final int old_notification_icon = 2131362694;
    public static final int on = 2131362695;
    public static final int onAttachStateChangeListener = 2131362696;
    public static final int onDateChanged = 2131362697;
    public static final int on_boarding_checkable_checkbox = 2131362699;
    public static final int on_boarding_checkable_content = 2131362700;
    public static final int on_boarding_checkable_text = 2131362701;
    public static final int on_boarding_guideline_end = 2131362702;
    public static final int on_boarding_guideline_start = 2131362703;
    public static final int on_boarding_header_image = 2131362704;
    public static final int on_boarding_header_slogan = 2131362705;
    public static final int on_boarding_header_step_indicator = 2131362706;
    public static final int on_boarding_photo = 2131362707;
    public static final int on_boarding_photo_change = 2131362708;
    public static final int on_boarding_place_holder = 2131362709;
    public static final int on_boarding_title_main_text = 2131362714;
    public static final int on_boarding_title_subhead = 2131362715;
    public static final int orange = 2131362716;
    public static final int other_solution_card_info = 2131362717;
    public static final int outline = 2131362722;
    public static final int overflow_button = 2131362723;
    public static final int overflow_button_disabled = 2131362724;
    public static final int packed = 2131362725;
    public static final int parallax = 2131362730;
    public static final int parent = 2131362731;
    public static final int parentPanel = 2131362732;
    public static final int parent_matrix = 2131362733;
    public static final int password_toggle = 2131362734;
    /**
     * percent is 2131362744 and the next field, pet_calories, is 2131362755, a gap of 11. pet_name
     * and pet_status sit much further on, at 2131362798 and 2131362809.
     */
    public static final int percent = 2131362744;
    public static final int pet_calories = 2131362755;
    public static final int pet_calories_label = 2131362756;
    public static final int pet_name = 2131362798;
    public static final int pet_status = 2131362809;
    public static final int pin = 2131362814;
    public static final int policy_check_blue = 2131362818;
    public static final int policy_check_white = 2131362819;
    public static final int policy_number = 2131362820;
    public static final int policy_number_label = 2131362821;
    public static final int policy_title = 2131362823;
    public static final int progress_circular = 2131362857;
    public static final int progress_horizontal = 2131362858;
    public static final int purple = 2131362859;
    public static final int radio = 2131362870;
    public static final int radio_group_container_layout = 2131362871;
    public static final int rangeSeekbar = 2131362872;
    public static final int recycler_view = 2131362874;
    public static final int relativeLayout = 2131362893;
    public static final int restart = 2131362894;
    public static final int reverse = 2131362895;
    public static final int right = 2131362896;
    public static final int right_icon = 2131362898;
    public static final int right_side = 2131362899;
    public static final int rootViewEventHistoryTab = 2131362902;
    public static final int rootViewTab = 2131362903;
    public static final int root_no_view_data = 2131362904;
    public static final int rootview = 2131362907;
    public static final int rounded = 2131362908;
    /**
     * Every value is positive and far from zero, so 0 or -1 can serve as a "none" marker in an int
     * without clashing with any field here.
     */
    public static final int row_index_key = 2131362909;
    public static final int satellite = 2131362910;
    public static final int save_non_transition_alpha = 2131362914;
    public static final int save_overlay_view = 2131362915;
    public static final int scale = 2131362916;
    public static final int scheduleNoData = 2131362917;
    public static final int scheduleNoDataContainer = 2131362918;
    public static final int scheduleNoDataIcon = 2131362919;
    public static final int scheduleNoDataSubtitle = 2131362920;
    public static final int scheduleNoDataTitle = 2131362921;
    public static final int scheduleRecyclerView = 2131362922;
    public static final int schedule_category = 2131362923;
    public static final int schedule_category_content = 2131362924;
    public static final int schedule_category_title = 2131362925;
    public static final int schedule_data_container = 2131362926;
    public static final int schedule_description = 2131362927;
    public static final int schedule_edit_container = 2131362928;
    public static final int schedule_expiration_date = 2131362929;
    public static final int schedule_icon = 2131362930;
    public static final int schedule_item = 2131362931;
    public static final int schedule_item_container = 2131362932;
    /**
     * The renew fields step unevenly: biennial 2131362934, five_years 2131362935, then yearly
     * 2131362937, a step of 2. Any mapping from these constants to a renewal period must be
     * spelled out field by field.
     */
    public static final int schedule_renew_biennial = 2131362934;
    public static final int schedule_renew_five_years = 2131362935;
    public static final int schedule_renew_yearly = 2131362937;
    public static final int schedule_title = 2131362940;
    public static final int screen = 2131362942;
    public static final int scrollIndicatorDown = 2131362945;
    public static final int scrollIndicatorUp = 2131362946;
    public static final int scrollView = 2131362947;
    public static final int scrollable = 2131362949;
    /**
     * "sc" sorts before "sd", so sdButton at 2131362950 follows scrollable at 2131362949. sdButton
     * then precedes sd_policy_card because 'B' (66) comes before '_' (95).
     */
    public static final int sdButton = 2131362950;
    public static final int sd_policy_card = 2131362951;
    public static final int sd_radio_group = 2131362952;
    public static final int sd_step_pager_indicator_view = 2131362953;
    public static final int search_badge = 2131362954;
    public static final int search_bar = 2131362955;
    public static final int search_button = 2131362956;
    public static final int search_close_btn = 2131362957;
    public static final int search_edit_frame = 2131362958;
    public static final int search_go_btn = 2131362959;
    public static final int search_mag_icon = 2131362960;
    public static final int search_plate = 2131362961;
    public static final int search_src_text = 2131362962;
    public static final int search_voice_btn = 2131362963;
    public static final int second_home_control = 2131362965;
    public static final int second_home_control_container = 2131362966;
    public static final int second_home_control_no_data = 2131362967;
    public static final int seekbar = 2131362969;
    public static final int seekbar_value = 2131362970;
    /**
     * selectIconItemImage (2131362971), select_dialog_listview (2131362972), select_icon_line
     * (2131362973) and selected (2131362976) follow character order: 'I' before '_' before 'e'.
     */
    public static final int selectIconItemImage = 2131362971;
    public static final int select_dialog_listview = 2131362972;
    public static final int select_icon_line = 2131362973;
    public static final int select_icon_recycler = 2131362974;
    public static final int select_icon_title = 2131362975;
    public static final int selected = 2131362976;
    public static final int sensor_management_main_divider = 2131362981;
    public static final int sensor_management_title = 2131362982;
    public static final int separator = 2131362986;
    public static final int shortcut = 2131362990;
    public static final int showCustom = 2131362991;
    public static final int showHome = 2131362992;
    public static final int showTitle = 2131362993;
    public static final int slide = 2131363003;
    public static final int smallLabel = 2131363004;
    public static final int snackbar_action = 2131363005;
    public static final int snackbar_text = 2131363006;
    public static final int software = 2131363009;
    public static final int solution_card_ask_now = 2131363010;
    public static final int solution_card_description = 2131363011;
    public static final int solution_card_image = 2131363012;
    public static final int solution_card_info = 2131363013;
    public static final int solution_card_title = 2131363014;
    public static final int spacer = 2131363019;
    public static final int spinner = 2131363020;
    public static final int split_action_bar = 2131363024;
    public static final int spread = 2131363025;
    public static final int spread_inside = 2131363026;
    public static final int src_atop = 2131363027;
    public static final int src_in = 2131363028;
    public static final int src_over = 2131363029;
    public static final int standard = 2131363030;
    public static final int start = 2131363031;
    public static final int startBox = 2131363032;
    public static final int startImage = 2131363033;
    public static final int startImageContainer = 2131363034;
    public static final int status_bar_latest_event_content = 2131363056;
    public static final int status_bar_widget_expandable = 2131363057;
    public static final int status_calories_conatiner = 2131363058;
    public static final int status_icon_separator_1 = 2131363059;
    public static final int status_icon_separator_2 = 2131363060;
    public static final int status_main_container = 2131363061;
    public static final int stretch = 2131363068;
    public static final int submenuarrow = 2131363069;
    public static final int submit_area = 2131363070;
    public static final int switchWidget = 2131363071;
    public static final int tabMode = 2131363073;
    public static final int tabWidget = 2131363074;
    public static final int tab_right_icon = 2131363075;
    public static final int tab_title = 2131363076;
    /**
     * The eight tag_ fields hold the consecutive values 2131363084 to 2131363091. Stored in an
     * Integer, these values fall outside the small range that Integer.valueOf caches, so two boxed
     * copies must be compared with equals, not ==.
     */
    public static final int tag_accessibility_actions = 2131363084;
    public static final int tag_accessibility_clickable_spans = 2131363085;
    public static final int tag_accessibility_heading = 2131363086;
    public static final int tag_accessibility_pane_title = 2131363087;
    public static final int tag_screen_reader_focusable = 2131363088;
    public static final int tag_transition_group = 2131363089;
    public static final int tag_unhandled_key_event_manager = 2131363090;
    public static final int tag_unhandled_key_listeners = 2131363091;
    public static final int terrain = 2131363092;
    /**
     * The test_checkbox pair ends at 2131363095 and the test_radiobutton pair starts at
     * 2131363101, a gap of 6. The two pairs cannot be reached from each other by a fixed offset.
     */
    public static final int test_checkbox_android_button_tint = 2131363094;
    public static final int test_checkbox_app_button_tint = 2131363095;
    public static final int test_radiobutton_android_button_tint = 2131363101;
    public static final int test_radiobutton_app_button_tint = 2131363102;
    public static final int text = 2131363108;
    public static final int text2 = 2131363109;
    public static final int textSpacerNoButtons = 2131363111;
    public static final int textSpacerNoTitle = 2131363112;
    public static final int textWatcher = 2131363114;
    public static final int text_input_end_icon = 2131363115;
    public static final int text_input_start_icon = 2131363116;
    public static final int textinput_counter = 2131363117;
    public static final int textinput_error = 2131363118;
    public static final int textinput_helper_text = 2131363119;
    public static final int textinput_placeholder = 2131363120;
    public static final int textinput_prefix_text = 2131363121;
    public static final int textinput_suffix_text = 2131363122;
    public static final int time = 2131363124;
    /**
     * title (2131363125) comes first, then titleDividerNoCustom, title_desc_container,
     * title_template and title_text. The last two sort by their fourth-last letter ('m' before
     * 'x'), which is why their values are 2131363130 and 2131363131.
     */
    public static final int title = 2131363125;
    public static final int titleDividerNoCustom = 2131363126;
    public static final int title_desc_container = 2131363128;
    public static final int title_template = 2131363130;
    public static final int title_text = 2131363131;
    public static final int toolbar = 2131363132;
    public static final int toolbarMain = 2131363133;
    public static final int toolbar_right_icon = 2131363134;
    public static final int toolbar_text = 2131363135;
    public static final int toolbar_user_image = 2131363136;
    public static final int top = 2131363138;
    public static final int topPanel = 2131363139;
    public static final int top_button_container = 2131363140;
    public static final int touch_outside = 2131363141;
    public static final int transition_current_scene = 2131363146;
    public static final int transition_layout_save = 2131363147;
    public static final int transition_position = 2131363148;
    public static final int transition_scene_layoutid_cache = 2131363149;
    public static final int transition_transform = 2131363150;
    /**
     * The three uc_ fields are consecutive, 2131363160 to 2131363162, and the next field,
     * unchecked, continues directly at 2131363163. Whether neighbouring values mean anything
     * depends only on the names, not the numbers.
     */
    public static final int uc_no_data = 2131363160;
    public static final int uc_recycler_view = 2131363161;
    public static final int uc_title = 2131363162;
    public static final int unchecked = 2131363163;
    public static final int uniform = 2131363164;
    public static final int unlabeled = 2131363165;
    public static final int up = 2131363166;
    public static final int useLogo = 2131363167;
    public static final int view_offset_helper = 2131363172;
    public static final int view_schedule_button = 2131363174;
    public static final int viewpump_layout_res = 2131363176;
    public static final int viewpump_tag_id = 2131363177;
    /**
     * The 16 virtual_geofence_ fields fill 2131363184 to 2131363199 with no gap. The value just
     * past the block, 2131363200, belongs to visible, so code that loops over the block must stop
     * at virtual_geofence_settings.
     */
    public static final int virtual_geofence_actions = 2131363184;
    public static final int virtual_geofence_btn = 2131363185;
    public static final int virtual_geofence_close = 2131363186;
    public static final int virtual_geofence_data = 2131363187;
    public static final int virtual_geofence_delete = 2131363188;
    public static final int virtual_geofence_divider_2 = 2131363189;
    public static final int virtual_geofence_edit = 2131363190;
    public static final int virtual_geofence_empty = 2131363191;
    public static final int virtual_geofence_enable = 2131363192;
    public static final int virtual_geofence_header = 2131363193;
    public static final int virtual_geofence_name = 2131363194;
    public static final int virtual_geofence_pet_profile = 2131363195;
    public static final int virtual_geofence_pet_type = 2131363196;
    public static final int virtual_geofence_radio = 2131363197;
    public static final int virtual_geofence_radius = 2131363198;
    public static final int virtual_geofence_settings = 2131363199;
    /**
     * visible (2131363200), invisible (2131362421) and gone (2131362323) are three unrelated ints
     * scattered through the table. Code that chooses among them has to test each constant by name.
     */
    public static final int visible = 2131363200;
    public static final int visible_removing_fragment_view_tag = 2131363201;
    public static final int visitedPlace = 2131363202;
    public static final int whereIsHe = 2131363206;
    public static final int whereIsHeGoing = 2131363207;
    public static final int wide = 2131363208;
    public static final int withText = 2131363212;
    public static final int withinBounds = 2131363213;
    public static final int wrap = 2131363219;
    public static final int wrap_content = 2131363220;
    public static final int year_label = 2131363221;
    /**
     * This is the largest value, 2131363222. It stays under Integer.MAX_VALUE (2147483647) by
     * 16120425, so every field fits in a signed int and is positive. Values span 1427 numbers from
     * BOTTOM_END, but only 719 fields use them.
     */
    public static final int zero_corner_chip = 2131363222;
}
