package com.coloros.systemclone.common;

/**
 * Dimension resource ids, not sizes. Read them with getDimensionPixelSize or getDimension, so that
 * the density and the current configuration are applied.
 */
public final class R$dimen {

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

    private R$dimen() {
    }
}
