package com.coloros.systemclone.common;

/**
 * Color resource ids, not ARGB values. Resolve them through Resources or ContextCompat.getColor
 * before use.
 */
public final class R$color {

    public static final int color_black = 2131099820;

    public static final int color_black_light_40 = 2131099821;

    public static final int color_text_ripple_bg_color = 2131099826;

    public static final int common_pure_color_for_light_and_dark_mode = 2131099828;

    public static final int privacy_text_color = 2131101713;

    public static final int top_tips_background_color = 2131101770;

    private R$color() {
    }
}
