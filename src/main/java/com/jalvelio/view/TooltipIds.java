/*
 * Holds two int constants named for the tooltip's default arrow alignment and location.
 */
package com.jalvelio.view;

public final class TooltipIds {
    public static final int tooltip_default_arrow_alignment = 2131427356;
    public static final int tooltip_default_arrow_location = 2131427357;
}
