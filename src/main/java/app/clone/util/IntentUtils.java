package app.clone.util;

import android.content.Intent;
import android.os.Parcelable;

public class IntentUtils {
    /**
     * A null intent yields ""; a null action from the intent is returned as is.
     */
    public static String getIntentAction(Intent intent) {
        if (intent == null) {
            return "";
        }
        try {
            return intent.getAction();
        } catch (Exception e10) {
            SystemCloneLog.errorWithThrowable("CommonUtils", "getAction", e10);
            return "";
        }
    }

    /**
     * Returns z7 when intent is null or reading the extra throws; failures are logged, not
     * rethrown.
     */
    public static boolean getSafeBooleanExtra(Intent intent, String str, boolean z7) {
        if (intent == null) {
            return z7;
        }
        try {
            return intent.getBooleanExtra(str, z7);
        } catch (Exception e10) {
            SystemCloneLog.errorWithThrowable("CommonUtils", "getBooleanExtra", e10);
            return z7;
        }
    }

    /**
     * Null for a null intent or a failed read.
     */
    public static <T extends Parcelable> T getSafeParcelableExtra(Intent intent, String str) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getParcelableExtra(str);
        } catch (Exception e10) {
            SystemCloneLog.errorWithThrowable("CommonUtils", "getParcelableExtra", e10);
            return null;
        }
    }
}
