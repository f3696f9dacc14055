package com.coloros.systemclone.common;

public final class R {
    /**
     * Animation resource ids; pass them to resource lookups, not as durations.
     */
    public static final class anim {

        public static final int anim_alpha_enter = 2130968593;

        public static final int anim_alpha_exit = 2130968594;

        public static final int pwd_empty_anim = 2130968677;

        public static final int pwd_open_enter_anim = 2130968678;

        private anim() {
        }
    }

    public static final class attr {

        /**
         * Attribute ids; tips is also the only entry of the styleable array.
         */
        public static final int compactWindowConfig = 2130772320;

        public static final int systemCloneColorSwitchTipsPreferenceStyle = 2130773753;

        public static final int tips = 2130773873;

        private attr() {
        }
    }

    /**
     * Boolean resource ids, read through Resources.getBoolean.
     */
    public static final class bool {

        public static final int color_switch_theme_enable = 2131034114;

        public static final int is_immersive_theme = 2131034125;

        private bool() {
        }
    }

    /**
     * Color resource ids, not ARGB values. Resolve them through Resources or ContextCompat.getColor
     * before use.
     */
    public static final class color {

        public static final int color_black = 2131099820;

        public static final int color_black_light_40 = 2131099821;

        public static final int color_text_ripple_bg_color = 2131099826;

        public static final int common_pure_color_for_light_and_dark_mode = 2131099828;

        public static final int privacy_text_color = 2131101713;

        public static final int top_tips_background_color = 2131101770;

        private color() {
        }
    }

    /**
     * Dimension resource ids, not sizes. Read them with getDimensionPixelSize or getDimension, so that
     * the density and the current configuration are applied.
     */
    public static final class dimen {

        public static final int common_margin = 2131165316;

        public static final int coui_list_bottom_padding = 2131165861;

        public static final int divider_background_height = 2131166471;

        public static final int divider_width_change_offset = 2131166472;

        public static final int divider_width_start_count_offset = 2131166473;

        public static final int large_button_width = 2131166505;

        public static final int layout_button_bottom_margin = 2131166506;

        public static final int line_alpha_range_change_offset = 2131166518;

        public static final int min_toolbar_height = 2131166957;

        public static final int preference_bottom_padding = 2131167179;

        public static final int preference_headerView_height = 2131167187;

        public static final int preference_margin_toolbar_height = 2131167191;

        public static final int scroller_bar_bottom_margin = 2131167231;

        public static final int scroller_bar_top_margin = 2131167232;

        public static final int standard_scroll_height = 2131167239;

        public static final int title_alpha_rang_min_count_height = 2131167361;

        public static final int title_margin_top_change_offset = 2131167362;

        public static final int toolbar_height = 2131167380;

        public static final int toolbar_margin_top = 2131167384;

        public static final int toolbar_title_start_change_offset = 2131167404;

        private dimen() {
        }
    }

    /**
     * Drawable resource ids, resolved through Resources or ContextCompat.
     */
    public static final class drawable {

        public static final int ic_delete = 2131231630;

        public static final int ic_detail_floating_layer = 2131231631;

        /**
         * 系统克隆图标
         */
        public static final int ic_systemclone = 2131231651;

        private drawable() {
        }
    }

    /**
     * View ids for findViewById and layout references. A lookup returns the first match, so an id
     * repeated within one layout is ambiguous.
     */
    public static final class id {

        public static final int appBarLayout = 2131296344;

        public static final int assignment = 2131296349;

        public static final int cl_container = 2131296410;

        public static final int color_preference = 2131296421;

        public static final int divider_line = 2131296504;

        public static final int download = 2131296505;

        public static final int ic_tips = 2131296579;

        public static final int privacy_text_title = 2131296803;

        public static final int scrollview = 2131296861;

        public static final int settings_content = 2131296891;

        public static final int title_container = 2131297003;

        public static final int toolbar = 2131297008;

        public static final int tv_address = 2131297024;

        public static final int tv_brand_contact_us = 2131297025;

        public static final int tv_brand_main = 2131297026;

        public static final int tv_company = 2131297027;

        public static final int tv_effective_time = 2131297030;

        public static final int tv_post_code = 2131297034;

        public static final int tv_protocal_text_1 = 2131297035;

        public static final int tv_protocal_text_2 = 2131297036;

        public static final int tv_update_time = 2131297043;

        private id() {
        }
    }

    /**
     * appbar_with_divider_layout is also a key in both DataBinderMapperImpl maps.
     */
    public static final class layout {

        public static final int activity_about_privacy = 2131492892;

        public static final int color_preference_list_fragment = 2131492899;

        public static final int color_preference_tips = 2131492900;

        public static final int appbar_with_divider_layout = 2131492896;

        public static final int main_page_about_privacy = 2131493083;

        private layout() {
        }
    }

    /**
     * String resource ids, resolved with getString. The declarations are not sorted by value.
     */
    public static final class string {

        public static final int sysclone_common_close = 2131821030;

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

        private string() {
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

    /**
     * Style ids for setTheme or manifest themes. setTheme takes effect only if it is called before
     * setContentView.
     */
    public static final class style {

        public static final int AppTheme = 2131886131;

        public static final int AppTheme_MoreOverflowTheme = 2131886132;

        public static final int AppThemeCompactWindow = 2131886133;

        public static final int AppNoTitleTheme = 2131886127;

        public static final int AppNoTitleTheme_CardList = 2131886128;

        public static final int AppNoTitleTheme_PreferenceFragment = 2131886129;

        public static final int AppNoTitleTheme_PreferenceFragment_MoreOverflowTheme = 2131886130;

        public static final int Animation_Slide = 2131886126;

        /**
         * A style id, not the transition values 0 and 0 used with overridePendingTransition.
         */
        public static final int noAnimation = 2131887743;

        public static final int Preference_COUI_SwitchPreference_Tips = 2131886656;

        public static final int PreferenceFragment_Material_FullScreen = 2131886696;

        public static final int PreferenceThemeOverlay_COUITheme_FullScreen = 2131886708;

        public static final int PrivacyTextStyle = 2131886715;

        /**
         * 透明背景
         */
        public static final int Transparent_Theme = 2131887199;

        private style() {
        }
    }

    public static final class styleable {

        /**
         * The single entry equals R.attr.tips. The order here fixes the TypedArray indexes.
         */
        public static final int[] systemCloneColorSwitchTipsPreference = new int[] {
            2130773873
        };

        /**
         * Index into the TypedArray from obtainStyledAttributes with the array above.
         */
        public static final int systemCloneColorSwitchTipsPreference_tips = 0;

        private styleable() {
        }
    }

    /**
     * XML resource ids for the clone and owner shortcut definitions.
     */
    public static final class xml {

        private xml() {
        }

        /**
         * 克隆快捷方式
         */
        public static final int shrotcuts_clone = 2132017155;

        /**
         * owner快捷方式
         */
        public static final int shrotcuts_owner = 2132017156;
    }

    private R() {
    }
}
