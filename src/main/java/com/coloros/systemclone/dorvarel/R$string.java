package com.coloros.systemclone.dorvarel;

/**
 * String ids of two kinds. Fields with initializers are constant variables, inlined into every
 * reader and usable as switch case labels. The rest are blank finals set in the static block and
 * read at run time. The two kinds are interleaved alphabetically, so check which kind a field is
 * before relying on either property. Moving a field from one kind to the other changes whether
 * callers must be rebuilt to see a new value.
 */
public final class R$string {
  public static final int owner_btn_add_clone_fingerprint;
  public static final int owner_btn_create=2131820841;
  public static final int owner_btn_create_clone;
  public static final int owner_btn_delete_system_clone=2131820843;
  public static final int owner_btn_enter_clone;
  public static final int owner_btn_next_step;
  public static final int owner_btn_setting;
  public static final int owner_button_add=2131820847;
  public static final int owner_create_success_summary=2131820848;
  public static final int owner_dialog_btn_go_on=2131820849;
  public static final int owner_dialog_btn_go_on_temp=2131820850;
  public static final int owner_dialog_btn_set;
  public static final int owner_dialog_exit_creat=2131820852;
  public static final int owner_dialog_goto_multi_user=2131820853;
  public static final int owner_dialog_message_multi_user_full;
  public static final int owner_dialog_message_user_full=2131820855;
  public static final int owner_dialog_msg_function_not_support=2131820856;
  public static final int owner_dialog_msg_set_main_pwd;
  public static final int owner_dialog_set_owner_pwd=2131820858;
  public static final int owner_dialog_title_exit_creat_clone;
  public static final int owner_dialog_title_multi_user_full;
  public static final int owner_dialog_title_set_main_pwd;
  public static final int owner_dialog_title_user_full=2131820862;
  public static final int owner_enter_system_clone=2131820863;
  public static final int owner_notice_share=2131820864;
  public static final int owner_notice_share_summary=2131820865;
  public static final int owner_text_add_clone_fingerprint;
  public static final int owner_text_add_clone_fingerprint_summary2;
  public static final int owner_text_add_fingerprint_summary=2131820868;
  public static final int owner_text_app_clone=2131820869;
  public static final int owner_text_app_clone_summary=2131820870;
  public static final int owner_text_clone_pwd_summary2;
  public static final int owner_text_create_success;
  public static final int owner_text_creating=2131820873;
  public static final int owner_text_creating_clone;
  public static final int owner_text_delete;
  public static final int owner_text_delete_system_clone_msg=2131820876;
  public static final int owner_text_enter_clone=2131820877;
  public static final int owner_text_fast_switch=2131820878;
  public static final int owner_text_fast_switch_summary=2131820879;
  public static final int owner_text_finish=2131820880;
  public static final int owner_text_next_add_fingerprint=2131820881;
  public static final int owner_text_next_set_password=2131820882;
  public static final int owner_text_pwd_summary=2131820883;
  public static final int owner_text_pwd_summary3;
  public static final int owner_text_set_clone_pwd;
  public static final int owner_text_set_password_summary=2131820886;
  public static final int owner_text_skip;
  public static final int owner_text_system_clone_creating=2131820888;
  public static final int owner_text_system_clone_summary=2131820889;
  public static final int owner_title_set_owner_pwd=2131820890;
  public static final int owner_toast_create_fail;
  public static final int owner_toast_no_enough_space;
  public static final int owner_toast_only_support=2131820893;

  static {
    // Every blank final above must be assigned exactly once here. A missing or repeated assignment
    // is a compile error.
    owner_btn_add_clone_fingerprint=2131820840;
    owner_btn_create_clone=2131820842;
    owner_btn_enter_clone=2131820844;
    owner_btn_next_step=2131820845;
    owner_btn_setting=2131820846;
    owner_dialog_btn_set=2131820851;
    owner_dialog_message_multi_user_full=2131820854;
    owner_dialog_msg_set_main_pwd=2131820857;
    owner_dialog_title_exit_creat_clone=2131820859;
    owner_dialog_title_multi_user_full=2131820860;
    owner_dialog_title_set_main_pwd=2131820861;
    owner_text_add_clone_fingerprint=2131820866;
    owner_text_add_clone_fingerprint_summary2=2131820867;
    owner_text_clone_pwd_summary2=2131820871;
    owner_text_create_success=2131820872;
    owner_text_creating_clone=2131820874;
    owner_text_delete=2131820875;
    owner_text_pwd_summary3=2131820884;
    owner_text_set_clone_pwd=2131820885;
    owner_text_skip=2131820887;
    owner_toast_create_fail=2131820891;
    owner_toast_no_enough_space=2131820892;
  }

  /**
   * Holds only static constants and is never instantiated.
   */
  private R$string() {}
}
