// Stand-in for the phone maker's LockPatternUtils wrapper: the extra naming the requested lock type.
package com.oplus.wrapper.widget;

public final class LockPatternUtils {
    public static final String PASSWORD_TYPE_KEY = "lockscreen.password_type";

    private LockPatternUtils() {
    }
}
