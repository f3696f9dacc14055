package com.coloros.systemclone.clonespace;

/**
 * Dimension resource ids. Each int names a resource rather than a size, so resolve it to pixels
 * before use in layout code.
 */
public final class R$dimen {
    public static final int margin_11dp = 2131166901;
    public static final int margin_16dp = 2131166902;
    public static final int margin_20dp = 2131166904;
    public static final int margin_26dp = 2131166907;
    public static final int margin_27dp = 2131166908;
    public static final int margin_30dp = 2131166909;
    public static final int margin_40dp = 2131166911;
    public static final int text_size_14sp = 2131167356;
    public static final int text_size_16sp = 2131167357;

    private R$dimen() {
    }
}
