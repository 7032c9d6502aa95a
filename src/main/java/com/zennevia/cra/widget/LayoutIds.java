package com.zennevia.cra.widget;

/**
 * Layout resource ids of the widget library, inflated directly or through DataBindingUtil.
 */
public final class LayoutIds {
    public static final int layout_advertising = R.layout.layout_advertising;
    public static final int layout_alert_scroll = R.layout.layout_alert_scroll;
    public static final int layout_base_header_module = R.layout.layout_base_header_module;
    public static final int layout_button = R.layout.layout_button;
    public static final int layout_button_borderless = R.layout.layout_button_borderless;
    public static final int layout_call_operator_action = R.layout.layout_call_operator_action;
    public static final int layout_carousel_card_item = R.layout.layout_carousel_card_item;
    public static final int layout_carousel_module_item = R.layout.layout_carousel_module_item;
    public static final int layout_chat_bot_item = R.layout.layout_chat_bot_item;
    public static final int layout_chat_uc = R.layout.layout_chat_uc;
    public static final int layout_chat_user_item = R.layout.layout_chat_user_item;
    public static final int layout_collar_colors_radiogroup = R.layout.layout_collar_colors_radiogroup;
    public static final int layout_control_interval_widget = R.layout.layout_control_interval_widget;
    public static final int layout_cra_confirm_view = R.layout.layout_cra_confirm_view;
    public static final int layout_dashboard_second_home_radio = R.layout.layout_dashboard_second_home_radio;
    public static final int layout_edit_text = R.layout.layout_edit_text;
    public static final int layout_edit_text_error = R.layout.layout_edit_text_error;
    public static final int layout_empty_state = R.layout.layout_empty_state;
    public static final int layout_enable_sensor_item = R.layout.layout_enable_sensor_item;
    public static final int layout_event_history_month_item = R.layout.layout_event_history_month_item;
    public static final int layout_event_history_tab = R.layout.layout_event_history_tab;
    public static final int layout_header_detail = R.layout.layout_header_detail;
    public static final int layout_home_camera = R.layout.layout_home_camera;
    public static final int layout_home_other_sensors = R.layout.layout_home_other_sensors;
    public static final int layout_home_sensor_group = R.layout.layout_home_sensor_group;
    public static final int layout_model_scroll_widget = R.layout.layout_model_scroll_widget;
    public static final int layout_navigation_drawer = R.layout.layout_navigation_drawer;
    public static final int layout_notification_card_alert = R.layout.layout_notification_card_alert;
    public static final int layout_notification_card_default = R.layout.layout_notification_card_default;
    public static final int layout_notification_card_front = R.layout.layout_notification_card_front;
    public static final int layout_notification_card_rating = R.layout.layout_notification_card_rating;
    public static final int layout_notification_icon = R.layout.layout_notification_icon;
    public static final int layout_on_boarding_checkable = R.layout.layout_on_boarding_checkable;
    public static final int layout_on_boarding_footer = R.layout.layout_on_boarding_footer;
    public static final int layout_on_boarding_header = R.layout.layout_on_boarding_header;
    public static final int layout_on_boarding_photo = R.layout.layout_on_boarding_photo;
    public static final int layout_on_boarding_title = R.layout.layout_on_boarding_title;
    public static final int layout_other_solution_card = R.layout.layout_other_solution_card;
    public static final int layout_pet_activity_widget = R.layout.layout_pet_activity_widget;
    public static final int layout_pet_info_content_widget = R.layout.layout_pet_info_content_widget;
    public static final int layout_pet_localization = R.layout.layout_pet_localization;
    public static final int layout_pet_localization_radio_button = R.layout.layout_pet_localization_radio_button;
    public static final int layout_policy_card = R.layout.layout_policy_card;
    public static final int layout_range_seekbark_widget = R.layout.layout_range_seekbark_widget;
    public static final int layout_schedule = R.layout.layout_schedule;
    public static final int layout_schedule_category = R.layout.layout_schedule_category;
    public static final int layout_schedule_category_item = R.layout.layout_schedule_category_item;
    public static final int layout_schedule_item = R.layout.layout_schedule_item;
    public static final int layout_schedule_renew = R.layout.layout_schedule_renew;
    public static final int layout_sd_radio_button = R.layout.layout_sd_radio_button;
    public static final int layout_second_home_segment_control = R.layout.layout_second_home_segment_control;
    public static final int layout_sensor_management = R.layout.layout_sensor_management;
    public static final int layout_solution_card = R.layout.layout_solution_card;
    public static final int layout_solution_scroll_widget = R.layout.layout_solution_scroll_widget;
    public static final int layout_status_banner = R.layout.layout_status_banner;
    public static final int layout_step_pager_indicator_widget = R.layout.layout_step_pager_indicator_widget;
    public static final int layout_tab = R.layout.layout_tab;
    public static final int layout_text_image_widget = R.layout.layout_text_image_widget;
    public static final int layout_toolbar = R.layout.layout_toolbar;
    public static final int layout_toolbar_hamburger = R.layout.layout_toolbar_hamburger;
    public static final int layout_uc = R.layout.layout_uc;
    public static final int layout_virtual_geofence = R.layout.layout_virtual_geofence;
}
