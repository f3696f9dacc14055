package com.coloros.systemclone.clonespace;

/**
 * Style resource ids for text appearance; never instantiated.
 */
public final class R$style {
    public static final int text_style_medium = 2131887747;
    public static final int text_style_regular = 2131887748;

    private R$style() {
    }
}
