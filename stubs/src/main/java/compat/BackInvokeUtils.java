// Stand-in for the phone maker's back-gesture helper: whether the platform has OnBackInvokedDispatcher (Android 13 on).
package compat;

import android.os.Build;

public final class BackInvokeUtils {
    private BackInvokeUtils() {
    }

    public static boolean isBackInvokedSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
