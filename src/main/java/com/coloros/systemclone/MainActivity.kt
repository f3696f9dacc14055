/*
 * Serves as an entry screen that only sends the user on to another activity, chosen by which user
 * the process runs as. onCreate checks two gates first. The first is sell mode, where onCreate
 * stops early; onResume then shows an exit dialog that finishes the activity when it is dismissed.
 * The second is the enabled state of a platform package. Next, the owner user goes to one of two
 * owner screens. The clone user goes to the clone space settings. Any other user gets an error
 * toast, and the activity finishes.
 */
package com.coloros.systemclone

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.coloros.systemclone.common.activity.BaseActivity
import dialog.AlertDialogBuilder
import dorvarel.viewmodel.DorvaRelSupport
import app.clone.util.IntentUtils
import app.clone.util.PackageUtils
import app.clone.util.SystemCloneFeatures
import app.clone.util.SystemCloneLog
import app.clone.util.SystemCloneUserManager

@SuppressLint("ScreencaptureDetector")
class MainActivity : BaseActivity() {

    /**
     * Stays set while the exit dialog is up, so repeated onResume calls cannot stack a second
     * dialog.
     */
    private var dialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In sell mode nothing is launched here; the dialog shown from onResume ends the activity.
        if (SystemCloneFeatures.isSellMode()) {
            return
        }
        // When this package is disabled, the method returns without starting anything and without
        // finishing.
        if (!PackageUtils.isAppEnabled(this, "com.oplus.appplatform")) {
            SystemCloneLog.debug("MainActivity", "AppPlatform is disabled,return")
            return
        }

        when{
            SystemCloneUserManager.isInOwnerUser() -> {
                // The target is OwnerEnterActivity when DorvaRelSupport.isSupported() is true, and
                // DorvaRelActivity when it is not.
                val intent = if (DorvaRelSupport.isSupported()) {
                    Intent()
                        .setComponent(ComponentName("com.coloros.systemclone",
                            "com.coloros.systemclone.dorvarel.OwnerEnterActivity"))
                } else {
                    Intent()
                        .setComponent(ComponentName("com.coloros.systemclone",
                            "com.coloros.systemclone.dorvarel.DorvaRelActivity"))
                }
                startActivity(intent)
                finish()
            }
            SystemCloneUserManager.isInCloneUser() -> {
                val intent = Intent()
                    .setComponent(ComponentName("com.coloros.systemclone",
                        "com.coloros.systemclone.clonespace.ui.CloneSpaceActivity"))
                // The flag comes from the intent that started this activity and defaults to false
                // when the extra is missing.
                val fromFirst = IntentUtils.getSafeBooleanExtra(
                    this.intent,
                    "first_enter_clone_space",
                    false
                )
                startActivity(intent)
                finish()
                // The transition is set after finish so it applies to this switch. Only a first
                // entry gets the open animation.
                if (fromFirst) {
                    overridePendingTransition(R.anim.pwd_open_enter_anim, 0)
                }
            }
            else -> {
                // This branch is reached when the user is neither the owner nor the clone user.
                SystemCloneLog.errorMessage("MainActivity", "invalid userId, no activity to start")
                Toast.makeText(this,
                    R.string.sysclone_common_system_error, Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (SystemCloneFeatures.isSellMode()) {
            showExitDialog(this)
        }
    }

    fun showExitDialog(context: Context?) {
        if(!dialogShown) {
            dialogShown = true
            val builder = AlertDialogBuilder(context)
            builder.setTitle(com.coloros.systemclone.dorvarel.R.string.owner_dialog_msg_function_not_support)
            builder.setPositiveButton(com.coloros.systemclone.common.R.string.sysclone_common_close, null)
            // The close button has no listener of its own, so a tap just dismisses the dialog and
            // lands here. Here the guard is cleared and the activity finishes.
            builder.setOnDismissListener { di: DialogInterface? ->
                dialogShown = false
                // This check avoids a second finish call when the activity is already closing.
                if (!this@MainActivity.isFinishing()) {
                    finish()
                    overridePendingTransition(0, 0) // disable animation
                }
            }
            builder.show()
        }
    }

    companion object {


    }
}
