package com.zennevia.cra.widget;

/**
 * Drawable resource ids of the widget library.
 */
public final class DrawableIds {
    public static final int accent_oval = R.drawable.accent_oval;
    public static final int arrow_down = R.drawable.arrow_down;
    public static final int arrow_up = R.drawable.arrow_up;
    public static final int bg_carousel_module = R.drawable.bg_carousel_module;
    public static final int bg_carousel_module_error = R.drawable.bg_carousel_module_error;
    public static final int button_selector = R.drawable.button_selector;
    public static final int card_shadow = R.drawable.card_shadow;
    public static final int edit = R.drawable.edit;
    public static final int error_clip = R.drawable.error_clip;
    public static final int fill_clip = R.drawable.fill_clip;
    public static final int ic_alert_sign = R.drawable.ic_alert_sign;
    public static final int ic_battery = R.drawable.ic_battery;
    public static final int ic_battery_low = R.drawable.ic_battery_low;
    public static final int ic_btn_telecamera = R.drawable.ic_btn_telecamera;
    public static final int ic_btn_telecamera_gray = R.drawable.ic_btn_telecamera_gray;
    public static final int ic_cancel_white = R.drawable.ic_cancel_white;
    public static final int ic_cat = R.drawable.ic_cat;
    public static final int ic_dog = R.drawable.ic_dog;
    public static final int ic_logout_red = R.drawable.ic_logout_red;
    public static final int ic_sensor_alarm = R.drawable.ic_sensor_alarm;
    public static final int ic_sensor_battery = R.drawable.ic_sensor_battery;
    public static final int ic_status_play = R.drawable.ic_status_play;
    public static final int ic_status_rest = R.drawable.ic_status_rest;
    public static final int ic_status_sleep = R.drawable.ic_status_sleep;
    public static final int ic_tab_alarm = R.drawable.ic_tab_alarm;
    public static final int ic_tab_info = R.drawable.ic_tab_info;
    public static final int navigation_drawer_line_divider = R.drawable.navigation_drawer_line_divider;
    public static final int radio_checked = R.drawable.radio_checked;
    public static final int radio_unchecked = R.drawable.radio_unchecked;
    public static final int schedule_renew_select = R.drawable.schedule_renew_select;
    public static final int schedule_renew_unselect = R.drawable.schedule_renew_unselect;
    public static final int selector_tabitem_left = R.drawable.selector_tabitem_left;
    public static final int selector_tabitem_middle = R.drawable.selector_tabitem_middle;
    public static final int selector_tabitem_right = R.drawable.selector_tabitem_right;
    public static final int shape_circle_background_white = R.drawable.shape_circle_background_white;
    public static final int white_oval = R.drawable.white_oval;
    public static final int widget_top_divider = R.drawable.widget_top_divider;
}
