package app.clone.util;

import android.util.Log;

public class SystemCloneLog {
    private static final String TAG = "SystemCloneLog";
    public static boolean mIsLogOn;
    public static boolean IS_QE_LOG_ON = PropUtils.getBooleanProp("persist.sys.assert.panic");
    public static boolean IS_QE_LOG_ON_MTK = PropUtils.getBooleanProp("persist.sys.assert.enable");
    /**
     * Level 3 is Log.DEBUG.
     */
    public static boolean isDebugTagOn = Log.isLoggable(TAG, 3);

    static {
        // The three flags above are initialized before this block runs, because they are declared
        // earlier.
        boolean z7 = IS_QE_LOG_ON;
        boolean z10 = true;
        if (!z7 && !IS_QE_LOG_ON_MTK && !isDebugTagOn) {
            z10 = false;
        }
        mIsLogOn = z10;
        Log.i(TAG, "OppoLog, IS_QE_LOG_ON = " + z7 + ", IS_QE_LOG_ON_MTK = " + IS_QE_LOG_ON_MTK + ", isDebugTagOn = " + isDebugTagOn);
    }

    /**
     * Debug, info and verbose are dropped unless mIsLogOn is set; error and warn always log.
     */
    public static void debug(String str, String str2) {
        if (mIsLogOn) {
            Log.d(TAG, str + ": " + str2);
        }
    }

    public static void error(String str) {
        Log.e(TAG, str);
    }

    public static void errorMessage(String str, String str2) {
        Log.e(TAG, str + ": " + str2);
    }

    /**
     * The tag is the prefix plus str, e.g. "SystemCloneLog" + "Task" gives "SystemCloneLogTask".
     */
    public static void errorWithThrowable(String str, String str2, Throwable th) {
        Log.e("SystemCloneLog" + str, str2, th);
    }

    public static void info(String str, String str2) {
        if (mIsLogOn) {
            Log.i(TAG, str + ": " + str2);
        }
    }

    public static void verbose(String str, String str2) {
        if (mIsLogOn) {
            Log.v(TAG, str + ": " + str2);
        }
    }

    public static void warn(String str, String str2) {
        Log.w(TAG, str + ": " + str2);
    }
}
