package com.coloros.systemclone.common;

public final class R$styleable {

    /**
     * The single entry equals R$attr.tips. The order here fixes the TypedArray indexes.
     */
    public static final int[] systemCloneColorSwitchTipsPreference = new int[] {
        2130970481
    };

    /**
     * Index into the TypedArray from obtainStyledAttributes with the array above.
     */
    public static final int systemCloneColorSwitchTipsPreference_tips = 0;

    private R$styleable() {
    }
}
