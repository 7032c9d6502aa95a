/*
 * Names the int identifiers of integer resources, all sharing the upper half 0x7f0b. The constants
 * are keys; the durations, counts and limits their names mention are not stored here.
 */
package com.zennevia.cra.widget;

/**
 * Like the other resource classes, this is a final namespace of compile-time constants whose
 * values are inlined into callers when those callers are compiled.
 */
public final class IntegerRes {
  public static final int abc_config_activityDefaultDur = 0x7f0b0000;

  public static final int abc_config_activityShortDur = 0x7f0b0001;

  /**
   * The value is 0x7f0b0002, which is 2131427330 in decimal. Passing the constant itself where a
   * duration in milliseconds is expected would use that number, not any configured length.
   */
  public static final int anim_duration_long = 0x7f0b0002;

  public static final int anim_length = 0x7f0b0003;

  public static final int anim_length_half = 0x7f0b0004;

  public static final int app_bar_elevation_anim_duration = 0x7f0b0005;

  public static final int bottom_sheet_slide_duration = 0x7f0b0006;

  public static final int cancel_button_image_alpha = 0x7f0b0007;

  public static final int config_tooltipAnimTime = 0x7f0b0008;

  public static final int default_circle_indicator_orientation = 0x7f0b0009;

  public static final int design_snackbar_text_max_lines = 0x7f0b000a;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0b000b;

  public static final int google_play_services_version = 0x7f0b000c;

  public static final int hide_password_duration = 0x7f0b000d;

  public static final int mtrl_badge_max_character_count = 0x7f0b000e;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0b000f;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0b0010;

  public static final int mtrl_calendar_header_orientation = 0x7f0b0011;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0b0012;

  public static final int mtrl_calendar_year_selector_span = 0x7f0b0013;

  public static final int mtrl_card_anim_delay_ms = 0x7f0b0014;

  public static final int mtrl_card_anim_duration_ms = 0x7f0b0015;

  public static final int mtrl_chip_anim_duration = 0x7f0b0016;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0017;

  public static final int sd_carousel_module_card_diameter = 0x7f0b0018;

  public static final int sd_carousel_module_card_half_diameter = 0x7f0b0019;

  public static final int show_password_duration = 0x7f0b001a;

  public static final int status_bar_notification_info_maxnum = 0x7f0b001b;
}
