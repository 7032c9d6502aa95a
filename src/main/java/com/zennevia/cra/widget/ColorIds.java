package com.zennevia.cra.widget;

/**
 * Colour resource ids of the widget library, read through ContextCompat.getColor or Resources.
 */
public final class ColorIds {
    public static final int accent_color = R.color.accent_color;
    public static final int collar_color_black = R.color.collar_color_black;
    public static final int collar_color_blue = R.color.collar_color_blue;
    public static final int collar_color_green = R.color.collar_color_green;
    public static final int collar_color_light_blue = R.color.collar_color_light_blue;
    public static final int collar_color_red = R.color.collar_color_red;
    public static final int common_white = R.color.common_white;
    public static final int line_background = R.color.line_background;
    public static final int palette_color_text_colored = R.color.palette_color_text_colored;
    public static final int policy_blue = R.color.policy_blue;
    public static final int policy_white = R.color.policy_white;
    public static final int sd_collar_alert_background = R.color.sd_collar_alert_background;
    public static final int sd_collar_alert_text_color = R.color.sd_collar_alert_text_color;
    public static final int sd_collar_value_text_color = R.color.sd_collar_value_text_color;
    public static final int sd_sensor_tab_disable = R.color.sd_sensor_tab_disable;
    public static final int sd_widget_carousel_pager_indicator_active = R.color.sd_widget_carousel_pager_indicator_active;
    public static final int sd_widget_carousel_pager_indicator_inactive = R.color.sd_widget_carousel_pager_indicator_inactive;
    public static final int selector_palette_color_text_primary = R.color.selector_palette_color_text_primary;
    public static final int selector_palette_color_text_sensor_tab = R.color.selector_palette_color_text_sensor_tab;
    public static final int sensor_error = R.color.sensor_error;
}
