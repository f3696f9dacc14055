/*
 * Writes log lines under one shared tag and puts the caller's tag in front of each message. Debug,
 * info and verbose lines are written only when mIsLogOn is true; error and warn lines are always
 * written. mIsLogOn is computed once, when the class loads, from two system properties and whether
 * the tag is loggable at DEBUG.
 */
package app.clone.util;

import android.util.Log;

public class SystemCloneLog {
    private static final String TAG = "SystemCloneLog";
    public static boolean mIsLogOn;
    public static boolean IS_QE_LOG_ON = PropUtils.getBooleanProp("persist.sys.assert.panic");
    public static boolean IS_QE_LOG_ON_MTK = PropUtils.getBooleanProp("persist.sys.assert.enable");
    public static boolean isDebugTagOn = Log.isLoggable(TAG, Log.DEBUG);

    static {
        // This block runs after the field initializers above, which come earlier in the text, so
        // all three flags have already been read. mIsLogOn is public and not final, so other code
        // can still change it later.
        mIsLogOn = IS_QE_LOG_ON || IS_QE_LOG_ON_MTK || isDebugTagOn;
        Log.i(TAG, "OppoLog, IS_QE_LOG_ON = " + IS_QE_LOG_ON + ", IS_QE_LOG_ON_MTK = " + IS_QE_LOG_ON_MTK + ", isDebugTagOn = " + isDebugTagOn);
    }

    public static void debug(String tag, String msg) {
        if (mIsLogOn) {
            Log.d(TAG, tag + ": " + msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void errorMessage(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    /**
     * The log tag is the prefix plus the given tag, e.g. "SystemCloneLog" + "Task" gives "SystemCloneLogTask".
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e("SystemCloneLog" + tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        if (mIsLogOn) {
            Log.i(TAG, tag + ": " + msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (mIsLogOn) {
            Log.v(TAG, tag + ": " + msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }
}
