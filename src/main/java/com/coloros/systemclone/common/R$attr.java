package com.coloros.systemclone.common;

public final class R$attr {

    /**
     * Attribute ids; tips is also the only entry of the styleable array.
     */
    public static final int compactWindowConfig = 2130968928;

    public static final int systemCloneColorSwitchTipsPreferenceStyle = 2130970361;

    public static final int tips = 2130970481;

    private R$attr() {
    }
}
