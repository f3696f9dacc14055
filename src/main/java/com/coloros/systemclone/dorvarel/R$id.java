package com.coloros.systemclone.dorvarel;

/**
 * View ids. Fields set in the static block are not constant expressions: callers read them at run
 * time and cannot use them as case labels, unlike initialized ones such as fragment_container.
 */
public final class R$id {
  public static final int animation_view;
  public static final int appbar_container=2131296345;
  public static final int button;
  public static final int button_container;
  public static final int cancel;
  public static final int constraint_layout=2131296427;
  public static final int delete_system_clone;
  public static final int empty_id=2131296524;
  public static final int fragment_container=2131296556;
  public static final int guide_frame;
  public static final int icon;
  public static final int image=2131296588;
  public static final int image_container;
  public static final int recyclerView;
  public static final int rl_container=2131296832;
  public static final int summary;
  public static final int textView;
  public static final int title;
  public static final int top_tips_container;
  public static final int top_tips_info=2131297012;
  public static final int top_tips_text;

  static {
    // Each blank final above must be assigned here exactly once, or the class fails to compile.
    animation_view=2131296343;
    button=2131296376;
    button_container=2131296378;
    cancel=2131296383;
    delete_system_clone=2131296487;
    guide_frame=2131296569;
    icon=2131296580;
    image_container=2131296590;
    recyclerView=2131296818;
    summary=2131296949;
    textView=2131296981;
    title=2131297001;
    top_tips_container=2131297011;
    top_tips_text=2131297013;
  }

  private R$id() {}
}
