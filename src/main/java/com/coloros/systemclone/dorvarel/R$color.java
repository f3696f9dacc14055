package com.coloros.systemclone.dorvarel;

/**
 * Color ids. They have constant initializers, so reading classes get the values inlined.
 */
public final class R$color {
  public static final int color_black=2131099820;
  public static final int color_black_light_40=2131099821;
  public static final int color_black_light_55=2131099822;
  public static final int color_prime_blue=2131099825;
  private R$color() {}
}
