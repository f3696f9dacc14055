package com.coloros.systemclone;

/**
 * String resource ids as int constants; the private constructor prevents instances.
 */
public final class R$string {
    public static final int color_support_value = 2131820631;
    public static final int osdk_security_code = 2131820839;
    public static final int permission_key = 2131820899;

    private R$string() {
    }
}
