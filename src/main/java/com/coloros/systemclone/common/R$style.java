package com.coloros.systemclone.common;

/**
 * Style ids for setTheme or manifest themes. setTheme takes effect only if it is called before
 * setContentView.
 */
public final class R$style {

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

    private R$style() {
    }
}
