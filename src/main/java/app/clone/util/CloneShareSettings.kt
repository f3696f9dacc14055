/*
 * Keeps two share-notification switches as bits of one global setting: value 1 for the primary
 * side and 2 for the secondary side. A missing setting reads as 0. Each setter reads the whole
 * value, changes only its own bit, writes it back and reports the resulting value.
 */
package app.clone.util

import android.content.Context
import android.provider.Settings

object CloneShareSettings {

    fun isSecondaryShareEnabled(context: Context): Boolean {
        return (Settings.Global.getInt(
            context.contentResolver, "system_clone_share_notification", 0
        ) and 2) == 2
    }

    fun isPrimaryShareEnabled(context: Context): Boolean {
        return (Settings.Global.getInt(
            context.contentResolver, "system_clone_share_notification", 0
        ) and 1) == 1
    }

    fun resetShareNotification(context: Context) {
        // Clears both bits at once and reports 0.
        Settings.Global.putInt(context.contentResolver, "system_clone_share_notification", 0)
        DCSUtils.reportShareNotificationState(context, 0)
    }

    fun setSecondaryShareEnabled(context: Context, shared: Boolean) {
        var notification =
            Settings.Global.getInt(context.contentResolver, "system_clone_share_notification", 0)
        notification = if (shared) {
            notification or 2
        } else {
            // Clearing keeps the other bit: a stored 3 becomes 3 and ~2 = 1, so the primary bit
            // stays set.
            notification and 2.inv()
        }
        Settings.Global.putInt(context.contentResolver, "system_clone_share_notification", notification)
        DCSUtils.reportShareNotificationState(context, notification)
    }

    fun setPrimaryShareEnabled(context: Context, shared: Boolean) {
        var notification =
            Settings.Global.getInt(context.contentResolver, "system_clone_share_notification", 0)
        notification = if (shared) {
            notification or 1
        } else {
            notification and 1.inv()
        }
        Settings.Global.putInt(context.contentResolver, "system_clone_share_notification", notification)
        DCSUtils.reportShareNotificationState(context, notification)
    }
}
