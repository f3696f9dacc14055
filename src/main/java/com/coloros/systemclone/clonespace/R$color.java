package com.coloros.systemclone.clonespace;

/**
 * Color resource ids, not color values; resolve them before drawing.
 */
public final class R$color {
    public static final int color_black = 2131099820;
    public static final int color_black_light_40 = 2131099821;
    public static final int color_clone_panel_guide_title_text_color = 2131099824;
    public static final int color_transparent = 2131099827;

    private R$color() {
    }
}
