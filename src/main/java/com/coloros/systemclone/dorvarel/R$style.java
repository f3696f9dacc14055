package com.coloros.systemclone.dorvarel;

/**
 * Style ids, all with constant initializers.
 */
public final class R$style {
  public static final int TopTipsLayout=2131887198;
  public static final int text_style_medium=2131887747;
  public static final int text_style_regular=2131887748;
  private R$style() {}
}
