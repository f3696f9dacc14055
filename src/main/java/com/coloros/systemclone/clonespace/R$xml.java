package com.coloros.systemclone.clonespace;

/**
 * Blank finals set in the static block, so not usable as case labels.
 */
public final class R$xml {
    public static final int prf_clone_setting;
    public static final int prf_hidden_avatar_entrance;

    static {
        prf_clone_setting = 2132017152;
        prf_hidden_avatar_entrance = 2132017153;
    }

    private R$xml() {
    }
}
