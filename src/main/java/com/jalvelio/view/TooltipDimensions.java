/*
 * Groups int constants named for the tooltip's default arrow height, arrow width, corner radius
 * and offset; this class holds them but never computes them.
 */
package com.jalvelio.view;

public final class TooltipDimensions {
    public static final int tooltip_default_arrow_height = 2131165753;
    public static final int tooltip_default_arrow_width = 2131165754;
    public static final int tooltip_default_corner_radius = 2131165755;
    public static final int tooltip_default_offset = 2131165756;
}
