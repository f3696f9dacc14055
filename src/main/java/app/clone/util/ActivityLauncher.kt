package app.clone.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

object ActivityLauncher {

    /** Safely start another activity for result from specific activity, make sure intent is not null and set receiver before calling this. */
    fun startActivityForResultSafely(activity: Activity, intent: Intent?, requestCode: Int) {
        // Every exception from the start is caught and logged, so a failed start is visible only
        // in the log.
        try {
            if (intent != null) {
                // Only explicit intents with a package or component are started; an implicit one
                // is logged and dropped.
                if (intent.`package` != null || intent.component != null) {
                    activity.startActivityForResult(intent, requestCode)
                } else {
                    SystemCloneLog.debug("ActivityUtil", "intent has not set receiver, return")
                }
            } else {
                SystemCloneLog.warn("ActivityUtil", "intent is null, return")
            }
        } catch (e: Exception) {
            SystemCloneLog.warn("ActivityUtil", "start activity for result from activity error:$e")
        }
    }

    /** Safely start another activity for result from specific fragment, make sure intent is not null and set receiver before calling this. */
    fun startFragmentForResultSafely(fragment: Fragment, intent: Intent?, requestCode: Int) {
        // Same rules as the activity variant, but the request is issued through the fragment.
        try {
            if (intent != null) {
                if (intent.`package` != null || intent.component != null) {
                    fragment.startActivityForResult(intent, requestCode)
                } else {
                    SystemCloneLog.debug("ActivityUtil", "intent has not set receiver, return")
                }
            } else {
                SystemCloneLog.warn("ActivityUtil", "intent is null, return")
            }
        } catch (e: Exception) {
            SystemCloneLog.warn("ActivityUtil", "start activity for result from fragment error:$e")
        }
    }

}
