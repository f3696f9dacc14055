/*
 * Shows a one-time dialog about the clone space as soon as it is created, and takes its own task
 * out of the recents list. Going to settings opens CloneSpaceActivity and then finishes. Cancel,
 * or backing out of the dialog, finishes without opening anything. The shown dialog is kept so
 * onDestroy can dismiss it.
 */
package com.coloros.systemclone.clonespace.ui

import android.app.ActivityManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.coloros.systemclone.clonespace.R
import com.coloros.systemclone.common.activity.BaseActivity
import dialog.AlertDialogBuilder
import app.clone.util.SystemCloneLog
import app.clone.util.startActivitySafely

class FirstEnterCloneSpaceActivity : BaseActivity() {
    lateinit var alertDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemCloneLog.debug("FirstEnterCloneSpaceActivity", "onCreate")
        showSetDialog()
        excludeFromRecents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // alertDialog is set in onCreate through showSetDialog, so it is set before this runs.
        // Dismissing it here stops the dialog window from outliving the activity.
        alertDialog.dismiss()
        SystemCloneLog.debug("FirstEnterCloneSpaceActivity", "onDestroy")
    }

    /**
     * The pause, resume and stop callbacks only log.
     */
    override fun onPause() {
        super.onPause()
        SystemCloneLog.debug("FirstEnterCloneSpaceActivity", "onPause")
    }

    override fun onResume() {
        super.onResume()
        SystemCloneLog.debug("FirstEnterCloneSpaceActivity", "onResume")
    }

    override fun onStop() {
        super.onStop()
        SystemCloneLog.debug("FirstEnterCloneSpaceActivity", "onStop")
    }

    fun excludeFromRecents() {
        val activityManager = getSystemService<ActivityManager?>(
            ActivityManager::class.java
        )
        // Looks for the first task whose base activity belongs to this package, marks only that
        // task, and stops there.
        for (task in activityManager!!.appTasks) {
            val baseActivity = task.taskInfo.baseActivity

            if (baseActivity != null && baseActivity.packageName == packageName) {
                task.setExcludeFromRecents(true)
                SystemCloneLog.debug(
                    "FirstEnterCloneSpaceActivity",
                    "setExcludeFromRecents"
                )
                break
            }
        }
    }

    fun showSetDialog() {
        val builder = AlertDialogBuilder(this)
        builder.setTitle(getString(R.string.clone_notification_title))
        builder.setCancelable(true)
        builder.setMessage(getString(R.string.clone_dialog_msg))
        builder.setPositiveButton(
            getString(com.coloros.systemclone.common.R.string.sysclone_common_btn_goto)) {
            dialog, which -> onGotoSettingsClick(dialog, which)
        }
        builder.setNegativeButton(
            com.coloros.systemclone.common.R.string.sysclone_common_cancel) {
            dialog, which -> onCancelClick(dialog, which)
        }
        // Back can cancel the dialog, but a touch outside it cannot. The activity only closes
        // through the buttons or back.
        builder.setCanceledOnTouchOutside(false)
        // Back cancels the dialog: the activity has nothing else to show, so it goes too.
        builder.setOnCancelListener { finish() }
        // show() returns the dialog it creates, and it is kept for onDestroy.
        alertDialog = builder.show()
        SystemCloneLog.debug("FirstEnterCloneSpaceActivity", "showSetDialog")
    }

    /**
     * The activity finishes right after the launch, so it never stays behind the settings screen.
     */
    private fun onGotoSettingsClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(this, CloneSpaceActivity::class.java)
        startActivitySafely(intent)
        finish()
    }

    private fun onCancelClick(dialog: DialogInterface?, which: Int) {
        finish()
    }
}
