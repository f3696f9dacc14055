/*
 * Reads an Intent's action and extras so that a null intent, or an exception while reading, gives
 * a fallback value instead of a crash. Each failure is logged with its stack trace under the tag
 * "SystemCloneLogCommonUtils".
 */
package app.clone.util;

import android.content.Intent;
import android.os.Parcelable;

public class IntentUtils {
    public static String getIntentAction(Intent intent) {
        // A null intent yields an empty string, but an intent with no action still returns null
        // from getAction.
        if (intent == null) {
            return "";
        }
        try {
            return intent.getAction();
        } catch (Exception e) {
            SystemCloneLog.errorWithThrowable("CommonUtils", "getAction", e);
            return "";
        }
    }

    /**
     * Returns defaultValue when intent is null or reading the extra throws; failures are logged, not
     * rethrown.
     */
    public static boolean getSafeBooleanExtra(Intent intent, String name, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            SystemCloneLog.errorWithThrowable("CommonUtils", "getBooleanExtra", e);
            return defaultValue;
        }
    }

    public static <T extends Parcelable> T getSafeParcelableExtra(Intent intent, String name) {
        // A null intent and a read failure both give null, so callers must check the result.
        if (intent == null) {
            return null;
        }
        try {
            return intent.getParcelableExtra(name);
        } catch (Exception e) {
            SystemCloneLog.errorWithThrowable("CommonUtils", "getParcelableExtra", e);
            return null;
        }
    }
}
