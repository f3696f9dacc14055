package com.coloros.systemclone.datatransfer;

/**
 * Color resource ids; this class holds constants only and cannot be instantiated.
 */
public final class R$color {

    public static final int blur_color = 2131099804;

    public static final int color_bottom_color_normal = 2131099823;

    public static final int grid_loading_img_color = 2131101046;

    public static final int trans_img_masking = 2131101771;

    private R$color() {

    }
}
