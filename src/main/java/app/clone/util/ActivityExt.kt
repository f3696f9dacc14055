/*
 * Starts an activity and, if no activity matches the intent, logs a debug message so that
 * ActivityNotFoundException does not reach the caller.
 */
package app.clone.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/** Calls startActivity() and ignores ActivityNotFoundException. */
fun Activity.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        SystemCloneLog.debug(
            "ActivityUtil",
            "start activity unable to find explicit activity"
        )
    }
}
