/*
 * Handles the first-entry broadcast, which it acts on only when running in the clone user. It
 * posts a start of the first-entry dialog activity to the main thread. On a single background task
 * it then enables the switch-to-owner activity and disables this receiver's own component. Once
 * that is done, later broadcasts no longer reach this receiver.
 */
package com.coloros.systemclone.clonespace.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import com.coloros.systemclone.clonespace.ui.FirstEnterCloneSpaceActivity
import com.coloros.systemclone.clonespace.ui.SwitchToOwnerActivity
import app.threading.MainThreadPoster
import app.threading.SingleTaskThreadPool
import app.clone.util.PackageUtils
import app.clone.util.SystemCloneLog
import app.clone.util.SystemCloneUserManager

class FirstEnterSysCloneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        SystemCloneLog.debug(
            "FirstEnterSysCloneReceiver",
            "onReceive: action: $action"
        )
        // Both conditions must hold: the process runs in the clone user, and the action is one of
        // the two FIRST_ENTRY strings. Otherwise the broadcast is only logged.
        if (SystemCloneUserManager.isInCloneUser()
            && (TextUtils.equals(action, "coloros.intent.action.systemclone.FIRST_ENTRY")
                    || TextUtils.equals(
                action,
                "oplus.intent.action.systemclone.FIRST_ENTRY"
            ))
        ) {
            MainThreadPoster.postDelayed({
                val firstEnterActivity = ComponentName(
                    context.packageName,
                    FirstEnterCloneSpaceActivity::class.java.getName()
                )
                val startAppIntent = Intent()
                startAppIntent.component = firstEnterActivity
                // The context a receiver gets is not an activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                startAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(startAppIntent)
            })
            // The component changes go through PackageManager and run off the main thread.
            SingleTaskThreadPool.execute(Runnable { enableSwitchToOwner(context, this@FirstEnterSysCloneReceiver) })
        }
    }

    companion object {
        /**
         * The switch-to-owner activity is enabled before this receiver is disabled.
         */
        private fun enableSwitchToOwner(context: Context, receiver: FirstEnterSysCloneReceiver) {
            PackageUtils.setComponentEnabled(
                context,
                SwitchToOwnerActivity::class.java, PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            )

            // This uses the receiver's runtime class, so the component that gets disabled is the
            // same one that just received the broadcast.
            PackageUtils.setComponentEnabled(
                context,
                receiver.javaClass, PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            )
        }
    }
}
