package com.zennevia.cra.widget;

/**
 * String resource ids of the widget library; resolve the text through Resources.
 */
public final class StringIds {
    public static final int dashboard_alert_count = R.string.dashboard_alert_count;
    public static final int font_bold = R.string.font_bold;
    public static final int font_medium = R.string.font_medium;
    public static final int font_regular = R.string.font_regular;
    public static final int no_calories_label = R.string.no_calories_label;
    public static final int pet_activity_segement_month = R.string.pet_activity_segement_month;
    public static final int pet_activity_segement_today = R.string.pet_activity_segement_today;
    public static final int pet_activity_segement_week = R.string.pet_activity_segement_week;
    public static final int pet_iot_kcal_format_android = R.string.pet_iot_kcal_format_android;
    public static final int play_status_pet = R.string.play_status_pet;
    public static final int rest_status_pet = R.string.rest_status_pet;
    public static final int schedule_item_date_formatter_format_android = R.string.schedule_item_date_formatter_format_android;
    public static final int sensor_status_armed = R.string.sensor_status_armed;
    public static final int sensor_status_low_battery = R.string.sensor_status_low_battery;
    public static final int sensor_status_off = R.string.sensor_status_off;
    public static final int sensor_status_triggered = R.string.sensor_status_triggered;
    public static final int sleep_status_pet = R.string.sleep_status_pet;
    public static final int support_request_date_format_android = R.string.support_request_date_format_android;
    public static final int support_request_date_formatter_format_android = R.string.support_request_date_formatter_format_android;
    public static final int support_request_request_number_format_android = R.string.support_request_request_number_format_android;
}
