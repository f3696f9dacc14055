package com.coloros.systemclone.dorvarel;

public final class R$styleable {
  /**
   Attributes that can be used with a MaxHeightRecyclerView.
   @see #MaxHeightRecyclerView_maxHeight
   */
  public static final int[] MaxHeightRecyclerView;
  /**
    Offset of the maxHeight attribute's value in the {@link #MaxHeightRecyclerView} array.
  */
  public static final int MaxHeightRecyclerView_maxHeight;

  static {
    // The index must stay the position of maxHeight's id in the array below, and that id must
    // equal R$attr.maxHeight.
    MaxHeightRecyclerView_maxHeight = 0;
    MaxHeightRecyclerView = new int[]{2130970015};
  }

  private R$styleable() {}
}
