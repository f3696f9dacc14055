package com.coloros.systemclone.dorvarel;

/**
 * Raw resource ids, with each "_fold" variant beside its base name. All are set in the static
 * block, so none is a compile-time constant, and readers see a changed value without being
 * rebuilt.
 */
public final class R$raw {
  public static final int create;
  public static final int create_fold;
  public static final int create_success;
  public static final int create_success_fold;
  public static final int creating;
  public static final int creating_fold;
  public static final int set_clone_fingerprint;
  public static final int set_clone_fingerprint_fold;
  public static final int set_clone_fingerprint_optical;
  public static final int set_clone_pwd;
  public static final int set_clone_pwd_fold;

  static {
    create=2131755011;
    create_fold=2131755012;
    create_success=2131755013;
    create_success_fold=2131755014;
    creating=2131755015;
    creating_fold=2131755016;
    set_clone_fingerprint=2131755017;
    set_clone_fingerprint_fold=2131755018;
    set_clone_fingerprint_optical=2131755019;
    set_clone_pwd=2131755020;
    set_clone_pwd_fold=2131755021;
  }

  private R$raw() {}
}
