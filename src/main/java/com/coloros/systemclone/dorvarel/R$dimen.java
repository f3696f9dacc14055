package com.coloros.systemclone.dorvarel;

/**
 * Dimension ids. Each field has a constant initializer, so its value is copied into every class
 * that reads it. Changing one here without rebuilding those classes leaves them with the old id.
 */
public final class R$dimen {
  public static final int guide_recycleview_max_height=2131166489;
  public static final int guide_summary=2131166490;
  public static final int guide_title_large=2131166491;
  public static final int guide_title_normal=2131166492;
  public static final int margin_11dp=2131166901;
  public static final int margin_18dp=2131166903;
  public static final int margin_20dp=2131166904;
  public static final int margin_24dp=2131166905;
  public static final int margin_25dp=2131166906;
  public static final int margin_3dp=2131166910;
  public static final int margin_40dp=2131166911;
  public static final int margin_42dp=2131166912;
  public static final int margin_57dp=2131166913;
  public static final int margin_60dp=2131166914;
  public static final int margin_65dp=2131166915;
  public static final int margin_67dp=2131166916;
  public static final int margin_6dp=2131166917;
  public static final int margin_85dp=2131166918;
  public static final int margin_8dp=2131166919;
  public static final int text_size_12sp=2131167355;
  public static final int text_size_14sp=2131167356;
  public static final int text_size_24sp=2131167358;
  public static final int text_size_30sp=2131167359;
  public static final int text_size_36sp=2131167360;
  public static final int top_tips_layout_margin_horizontal=2131167415;
  private R$dimen() {}
}
