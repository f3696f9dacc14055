package com.coloros.systemclone.dorvarel;

/**
 * Layout ids. activity_owner_space is set in the static block, so DataBinderMapperImpl reads it
 * when its lookups are built rather than having it inlined.
 */
public final class R$layout {
  public static final int activity_fragment_container=2131492893;
  public static final int activity_owner_enter;
  public static final int activity_owner_space;
  public static final int button_and_text_layout;
  public static final int button_layout;
  public static final int fragment_guide_image_layout;
  public static final int fragment_guide_layout;
  public static final int image_layout=2131493067;
  public static final int item_guide_description;
  public static final int item_guide_title;
  public static final int lottie_image_layout;

  static {
    activity_owner_enter=2131492894;
    activity_owner_space=2131492895;
    button_and_text_layout=2131492897;
    button_layout=2131492898;
    fragment_guide_image_layout=2131493063;
    fragment_guide_layout=2131493064;
    item_guide_description=2131493069;
    item_guide_title=2131493070;
    lottie_image_layout=2131493077;
  }

  private R$layout() {}
}
