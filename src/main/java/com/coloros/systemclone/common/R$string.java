package com.coloros.systemclone.common;

/**
 * String resource ids, resolved with getString. The declarations are not sorted by value.
 */
public final class R$string {

    public static final int clone_shortcuts_label_remove = 2131820607;

    public static final int privacy_download = 2131820905;

    public static final int privacy_effective_time = 2131820906;

    public static final int privacy_protocol_001 = 2131820910;

    public static final int privacy_protocol_002 = 2131820911;

    public static final int privacy_protocol_003 = 2131820912;

    public static final int privacy_protocol_004 = 2131820913;

    public static final int privacy_protocol_005 = 2131820914;

    public static final int privacy_protocol_006 = 2131820915;

    public static final int privacy_protocol_007 = 2131820916;

    public static final int privacy_protocol_008 = 2131820917;

    public static final int privacy_protocol_009 = 2131820918;

    public static final int privacy_protocol_010 = 2131820919;

    public static final int privacy_protocol_011 = 2131820920;

    public static final int privacy_protocol_012 = 2131820921;

    public static final int privacy_protocol_013 = 2131820922;

    public static final int privacy_protocol_014 = 2131820923;

    public static final int privacy_protocol_015 = 2131820924;

    public static final int privacy_protocol_016 = 2131820925;

    public static final int privacy_protocol_017 = 2131820926;

    public static final int privacy_protocol_018 = 2131820927;

    public static final int privacy_protocol_019 = 2131820928;

    public static final int privacy_protocol_020 = 2131820929;

    public static final int privacy_protocol_021 = 2131820930;

    public static final int privacy_protocol_022 = 2131820931;

    public static final int privacy_protocol_023 = 2131820932;

    public static final int privacy_protocol_024 = 2131820933;

    /**
     * There is no plain privacy_protocol_025 entry; that text is privacy_protocol_v1_025.
     */
    public static final int privacy_protocol_026 = 2131820934;

    public static final int privacy_protocol_027 = 2131820935;

    public static final int privacy_protocol_028 = 2131820936;

    public static final int privacy_protocol_029 = 2131820937;

    public static final int privacy_protocol_030 = 2131820938;

    public static final int privacy_protocol_031 = 2131820939;

    public static final int privacy_protocol_032 = 2131820940;

    public static final int privacy_protocol_033 = 2131820941;

    public static final int privacy_protocol_034 = 2131820942;

    public static final int privacy_protocol_035 = 2131820943;

    /**
     * There is no plain privacy_protocol_036 entry; that text is privacy_protocol_v1_036.
     */
    public static final int privacy_protocol_037 = 2131820944;

    public static final int privacy_protocol_038 = 2131820945;

    public static final int privacy_protocol_039 = 2131820946;

    public static final int privacy_protocol_040 = 2131820947;

    public static final int privacy_protocol_041 = 2131820948;

    public static final int privacy_protocol_042 = 2131820949;

    /**
     * privacy_protocol_043 (2131820950) is declared further down, though its value falls between
     * 042 (2131820949) and 044 (2131820951).
     */
    public static final int privacy_protocol_044 = 2131820951;

    public static final int privacy_protocol_v1_025 = 2131820962;

    public static final int privacy_protocol_v1_036 = 2131820963;

    public static final int privacy_update_time = 2131820967;

    private R$string() {
    }

    public static final int sysclone_app_name = 2131821008;

    /**
     * 跳转
     */
    public static final int sysclone_common_btn_goto = 2131821009;

    /**
     * 取消
     */
    public static final int sysclone_common_cancel = 2131821010;

    /**
     * 正在删除
     */
    public static final int sysclone_common_deleting = 2131821011;

    /**
     * 知道了
     */
    public static final int sysclone_common_dialog_known = 2131821012;

    /**
     * 退出
     */
    public static final int sysclone_common_exit = 2131821013;

    /**
     * 去设置
     */
    public static final int sysclone_common_go_to_settings = 2131821014;

    /**
     * 输入子空间密码
     */
    public static final int sysclone_common_input_clone_pwd = 2131821015;

    /**
     * 输入父空间密码
     */
    public static final int sysclone_common_input_owner_pwd = 2131821016;

    /**
     * The message and title ids are separate and are passed separately to the dialog.
     */
    public static final int sysclone_common_permission_dialog_message = 2131821017;

    public static final int sysclone_common_permission_dialog_title = 2131821018;

    /**
     * This is a different id from system_family_defend_disabled, so switching between the two
     * changes the text shown.
     */
    public static final int system_family_defend_disabled_v2 = 2131821020;

    public static final int try_it_again = 2131821029;

    public static final int check_privacy_link_string = 2131820587;

    public static final int clone_disabled_dialog_description = 2131820601;

    public static final int clone_disabled_dialog_pos = 2131820602;

    public static final int clone_disabled_dialog_title = 2131820603;

    public static final int clone_text_delete_system_clone_msg3 = 2131820616;

    public static final int close_it_here = 2131820630;

    public static final int common_goto_view = 2131820632;

    public static final int common_saved_to = 2131820633;

    public static final int create_it_here = 2131820667;

    public static final int family_guard_app_name = 2131820720;

    public static final int privacy_postal_code = 2131820907;

    public static final int privacy_postal_code_op = 2131820908;

    public static final int privacy_postal_code_rm = 2131820909;

    public static final int privacy_protocol_043 = 2131820950;

    public static final int privacy_protocol_045 = 2131820952;

    public static final int privacy_protocol_046 = 2131820953;

    public static final int privacy_protocol_047 = 2131820954;

    public static final int privacy_protocol_048 = 2131820955;

    public static final int privacy_protocol_049 = 2131820956;

    public static final int privacy_protocol_050 = 2131820957;

    public static final int privacy_protocol_051 = 2131820958;

    public static final int privacy_protocol_052 = 2131820959;

    public static final int privacy_protocol_053 = 2131820960;

    public static final int privacy_protocol_054 = 2131820961;

    public static final int privacy_protocol_welcome_001 = 2131820964;

    public static final int privacy_protocol_welcome_002 = 2131820965;

    public static final int privacy_protocol_welcome_003 = 2131820966;

    public static final int statement_detail_description = 2131820990;

    public static final int statement_protocol_description = 2131820991;

    public static final int statements_check_exit = 2131820992;

    public static final int statements_check_statements_warning = 2131820993;

    public static final int statements_common_disagree = 2131820994;

    public static final int statements_common_ok = 2131820995;

    public static final int statements_common_still_use_basic_function = 2131820996;

    public static final int statements_common_welcome = 2131820997;

    public static final int system_family_defend_disabled = 2131821019;

    public static final int system_minors_mode_enable_tips = 2131821021;
}
