package com.zennevia.cra.widget;

/**
 * Dimension resource ids of the widget library; read the size through Resources.getDimension*.
 */
public final class DimenRes {
    public static final int android_default_margin = R.dimen.android_default_margin;
    public static final int header_padding_bottom = R.dimen.header_padding_bottom;
    public static final int line_height = R.dimen.line_height;
    public static final int no_margin = R.dimen.no_margin;
    public static final int sd_carousel_widget_pager_indicator_padding = R.dimen.sd_carousel_widget_pager_indicator_padding;
    public static final int sd_carousel_widget_pager_indicator_radius = R.dimen.sd_carousel_widget_pager_indicator_radius;
}
