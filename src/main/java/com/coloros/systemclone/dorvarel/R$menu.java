package com.coloros.systemclone.dorvarel;

/**
 * Menu ids, assigned in the static block, so neither is a compile-time constant or usable as a
 * case label.
 */
public final class R$menu {
  public static final int menu_cancel;
  public static final int menu_remove_clone_user;

  static {
    menu_cancel=2131623936;
    menu_remove_clone_user=2131623937;
  }

  private R$menu() {}
}
