package com.coloros.systemclone.common;

/**
 * Drawable resource ids, resolved through Resources or ContextCompat.
 */
public final class R$drawable {

    public static final int ic_delete = 2131231630;

    public static final int ic_detail_floating_layer = 2131231631;

    /**
     * 系统克隆图标
     */
    public static final int ic_systemclone = 2131231651;

    private R$drawable() {
    }
}
