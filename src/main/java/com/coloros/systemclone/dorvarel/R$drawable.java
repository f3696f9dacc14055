package com.coloros.systemclone.dorvarel;

/**
 * Drawable ids. As constant variables, they are inlined into readers and usable as switch case
 * labels.
 */
public final class R$drawable {
  public static final int coui_text_ripple_bg=2131231584;
  public static final int menu_ic_cancel=2131231680;
  public static final int menu_ic_cancel_disable=2131231681;
  public static final int menu_ic_cancel_normal=2131231682;
  public static final int shape_top_tips=2131231738;
  public static final int shape_top_tips_background=2131231739;
  public static final int top_tips_delete=2131231760;
  public static final int top_tips_info=2131231761;
  private R$drawable() {}
}
