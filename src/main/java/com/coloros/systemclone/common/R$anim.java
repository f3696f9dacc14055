package com.coloros.systemclone.common;

/**
 * Animation resource ids; pass them to resource lookups, not as durations.
 */
public final class R$anim {

    public static final int anim_alpha_enter = 2130771985;

    public static final int anim_alpha_exit = 2130771986;

    public static final int pwd_empty_anim = 2130772069;

    public static final int pwd_open_enter_anim = 2130772070;

    private R$anim() {
    }
}
