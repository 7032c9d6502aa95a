/*
 * Names the int identifiers of animator resources. They all share the upper half 0x7f02, and their
 * lower halves run from 0x0000 to 0x0012 in declaration order.
 */
package com.zennevia.cra.widget;

/**
 * The class has only static final int fields, so it is a namespace. As compile-time constants the
 * values are copied into callers, which must be recompiled if one changes.
 */
public final class AnimatorRes {
  public static final int design_appbar_state_list_animator = 0x7f020000;

  public static final int design_fab_hide_motion_spec = 0x7f020001;

  public static final int design_fab_show_motion_spec = 0x7f020002;

  public static final int flip_in_animation = 0x7f020003;

  public static final int flip_in_animation_reverse = 0x7f020004;

  public static final int flip_out_animation = 0x7f020005;

  public static final int flip_out_animation_reverse = 0x7f020006;

  public static final int mtrl_btn_state_list_anim = 0x7f020007;

  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020008;

  public static final int mtrl_card_state_list_anim = 0x7f020009;

  public static final int mtrl_chip_state_list_anim = 0x7f02000a;

  public static final int mtrl_extended_fab_change_size_motion_spec = 0x7f02000b;

  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000c;

  public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000d;

  public static final int mtrl_extended_fab_state_list_animator = 0x7f02000e;

  public static final int mtrl_fab_hide_motion_spec = 0x7f02000f;

  public static final int mtrl_fab_show_motion_spec = 0x7f020010;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020011;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020012;
}
