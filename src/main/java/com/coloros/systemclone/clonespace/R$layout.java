package com.coloros.systemclone.clonespace;

/**
 * Layout resource id for inflation; the class cannot be instantiated.
 */
public final class R$layout {
    public static final int activity_fragment_container = 2131492893;

    private R$layout() {
    }
}
