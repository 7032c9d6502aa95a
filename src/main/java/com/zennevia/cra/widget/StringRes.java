/*
 * Names two string resource identifiers that share the upper half 0x7f10.
 */
package com.zennevia.cra.widget;

public final class StringRes {
  public static final int frequency_plurals = 0x7f100000;

  public static final int mtrl_badge_content_description = 0x7f100001;
}
