package com.coloros.systemclone.dorvarel;

/**
 * Attribute ids. maxHeight must equal the id held in R$styleable.MaxHeightRecyclerView.
 */
public final class R$attr {
  public static final int maxHeight=2130970015;
  private R$attr() {}
}
