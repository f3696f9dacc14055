package com.coloros.systemclone.common;

/**
 * Boolean resource ids, read through Resources.getBoolean.
 */
public final class R$bool {

    public static final int color_switch_theme_enable = 2131034114;

    public static final int is_immersive_theme = 2131034125;

    private R$bool() {
    }
}
