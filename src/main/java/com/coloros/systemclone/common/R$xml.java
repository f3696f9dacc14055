package com.coloros.systemclone.common;

/**
 * XML resource ids for the clone and owner shortcut definitions.
 */
public final class R$xml {

    private R$xml() {
    }

    /**
     * 克隆快捷方式
     */
    public static final int shrotcuts_clone = 2132017155;

    /**
     * owner快捷方式
     */
    public static final int shrotcuts_owner = 2132017156;
}
