/*
 * Shows the clone space entry screen: an animation, a header, a button that switches to the clone
 * user, and a toolbar menu item for deleting the clone space. Deletion runs as a confirm dialog,
 * then password verification when a clone password exists, then removeCloneUser. Verification
 * comes back through onActivityResult under REQUEST_CODE_DELETE_CLONE. removeCloneUser shows a
 * non-cancelable progress dialog and deletes the user asynchronously. It then closes the dialog
 * and the activity no sooner than one second after starting.
 */
package guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.coloros.systemclone.common.R as CommonR
import com.coloros.systemclone.dorvarel.R
import com.coloros.systemclone.dorvarel.SwitchToCloneActivity
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.anim.EffectiveAnimationView
import com.support.dialog.R as DialogR
import button.BottomButtonHelper
import dialog.AlertDialogBuilder
import fold.FoldDeviceChecker
import app.privacy.StatementHelper
import app.threading.MainThreadPoster
import app.window.ContextUtils
import app.clone.util.ActivityLauncher
import app.clone.util.AppUtils
import app.clone.util.FamilyGuardSettings
import app.clone.util.PackageUtils
import app.clone.util.PasswordUtils
import app.clone.util.SettingsUtils
import app.clone.util.SystemCloneLog
import app.clone.util.SystemCloneUserManager
import app.clone.util.TextSizeUtils

class CloneEnterFragment : BaseGuideAnimatorImageFragment() {
    /**
     * Kept from setupToolbar only so onDestroyView can dismiss any popup menu still open.
     */
    private var toolbar: COUIToolbar? = null

    override fun getAnimationResId(): Int =
        if (FoldDeviceChecker.isFoldDevice()) R.raw.create_fold else R.raw.create

    override fun getAnimationRepeatCount(): Int = 0

    /**
     * The navigation icon is hidden while the privacy statement still has to be shown.
     */
    override fun shouldHideNavigationIcon(): Boolean = StatementHelper.shouldShowStatement(hostContext)

    override fun onResume() {
        super.onResume()
        // Checked on every resume: if the entry is hidden or the clone user no longer exists, the
        // screen closes itself.
        if (SettingsUtils.isEntryHidden(hostContext) || !SystemCloneUserManager.hasSystemCloneUser()) {
            activity?.finish()
        }
    }

    override fun setupToolbar(toolbar: COUIToolbar?) {
        super.setupToolbar(toolbar)
        this.toolbar = toolbar
        toolbar?.apply {
            inflateMenu(R.menu.menu_remove_clone_user)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.delete_system_clone) {
                    SystemCloneLog.info(TAG, "select delete clone space item")
                    showDeleteConfirmDialog()
                }
                // Returns false for every item, so the click is reported as not consumed, even
                // after the delete dialog has been shown.
                false
            }
        }
    }

    fun showDeleteConfirmDialog() {
        // Without an attached activity no dialog can be built, so the request is dropped.
        val host = activity ?: return
        AlertDialogBuilder(host).apply {
            setCancelable(true)
            setMessage(CommonR.string.clone_text_delete_system_clone_msg3)
            setDestructiveStyle(true)
            setNegativeButton(CommonR.string.sysclone_common_cancel, null)
            setPositiveButton(R.string.owner_text_delete) { _, _ -> launchVerification() }
            show()
        }
    }

    override fun createAdapter(): GuideAdapter =
        GuideAdapter().apply {
            header = (
                GuideHeader(
                    getString(CommonR.string.sysclone_app_name),
                    getString(R.string.owner_text_pwd_summary3)
                )
            )
        }

    override fun inflateButton(layoutInflater: LayoutInflater, parentView: ViewGroup) {
        (layoutInflater.inflate(R.layout.button_layout, parentView))?.run {
            findViewById<COUIButton>(R.id.button)?.let { button ->
                setButtonController(BottomButtonHelper(button, 0))
                button.maxLines = 2
                TextSizeUtils.setScaledTextSize(button, 4)
                button.text = hostContext.getText(R.string.owner_btn_enter_clone)
                button.setOnClickListener {
                    // Rapid repeat taps are dropped so the user switch is not requested twice.
                    if (AppUtils.isRapidClick()) {
                        SystemCloneLog.debug(TAG, "clicked quick drop the click")
                    } else {
                        // The completion callback is empty; nothing on this screen reacts to the
                        // switch finishing.
                        SystemCloneUserManager.switchToCloneUser(hostContext) {}
                    }
                }
                // Narrow screens only: the button gets the shared bottom margin, and the params
                // are reassigned so the change is applied.
                if (!ContextUtils.isLargeScreen(hostContext)) {
                    (button.layoutParams as LinearLayout.LayoutParams).apply {
                        bottomMargin = hostContext.resources.getDimensionPixelOffset(CommonR.dimen.layout_button_bottom_margin)
                        button.layoutParams = this
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Deletion proceeds only for this request code with a result of RESULT_OK or 1; any other
        // result, such as a cancelled verification, leaves the clone user in place.
        if (requestCode == REQUEST_CODE_DELETE_CLONE && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
            removeCloneUser(hostContext)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar?.dismissPopupMenus()
    }

    override fun onStatementAgreed() {
        // After the statement is accepted, the switch happens only when neither family guard nor
        // minors mode is on.
        if (!FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled()) {
            SystemCloneUserManager.switchToCloneUser(hostContext) {}
        }
    }

    private fun showDeletingProgress(alertDialog: AlertDialog?) {
        alertDialog?.window?.decorView?.run {
            val effectiveAnimationView = findViewById<EffectiveAnimationView>(DialogR.id.progress)
            findViewById<TextView>(DialogR.id.progress_tips).apply {
                TextSizeUtils.setScaledTextSize(this, 4)
                text = this@run.context.resources.getString(CommonR.string.sysclone_common_deleting)
            }
            // The progress animation plays while the dialog window is attached and pauses when it
            // detaches.
            viewTreeObserver?.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
                override fun onWindowAttached() {
                    effectiveAnimationView?.playAnimation()
                }

                override fun onWindowDetached() {
                    effectiveAnimationView.pauseAnimation()
                }
            })
        }
    }

    private fun createProgressDialog(): AlertDialog? {
        val host = activity
        // showDeletingProgress looks up the progress and progress_tips views inside this dialog,
        // and setCancelable(false) keeps it on screen until the posted close dismisses it.
        val progressDialog = if (host != null) {
            AlertDialogBuilder(host, DialogR.style.COUIAlertDialog_Rotating).apply {
                setCancelable(false)
            }.show()
        } else {
            null
        }
        showDeletingProgress(progressDialog)
        return progressDialog
    }

    private fun removeCloneUser(context: Context) {
        SystemCloneLog.info(TAG, "remove clone user from owner")
        // The start time is taken before the dialog and the deletion begin, so the one-second
        // minimum counts from the request.
        val startMillis = System.currentTimeMillis()
        val progressDialog = createProgressDialog()
        // The clone fingerprint is removed before the user deletion is requested, whatever that
        // deletion's outcome.
        PasswordUtils.removeCloneFingerprint(context)
        SystemCloneUserManager.deleteSystemCloneUser(context) { success ->
            // 删除进度弹窗至少显示 1 秒
            val elapsedMillis = System.currentTimeMillis() - startMillis
            // For example, a callback after 300 ms waits 700 ms more, while one after 1500 ms gets
            // a delay of 0 and closes at once.
            val delayMillis = if (elapsedMillis >= 1000) 0L else 1000 - elapsedMillis
            // The dialog closes and the screen finishes whether or not deletion succeeded; a failure
            // is told in a toast.
            MainThreadPoster.postDelayed({
                progressDialog?.dismiss()
                activity?.finish()
            }, delayMillis)
            if (success) {
                // Only after a successful deletion is SwitchToCloneActivity disabled.
                PackageUtils.setComponentEnabled(hostContext, SwitchToCloneActivity::class.java, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
            } else {
                // The toast is raised in the callback itself, not inside the posted close.
                Toast.makeText(hostContext, R.string.owner_toast_delete_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun launchVerification() {
        // With a clone password, deletion waits for the verification screen to return to
        // onActivityResult; without one, deletion starts right away.
        if (PasswordUtils.hasClonePwd()) {
            PasswordUtils.verifyClonePwd(hostContext) { intent ->
                ActivityLauncher.startFragmentForResultSafely(this, intent, REQUEST_CODE_DELETE_CLONE)
                activity?.overridePendingTransition(CommonR.anim.pwd_open_enter_anim, CommonR.anim.pwd_empty_anim)
            }
        } else {
            removeCloneUser(hostContext)
        }
    }

    companion object {
        private const val TAG = "CloneEnterFragment"
        private const val REQUEST_CODE_DELETE_CLONE = 10000
    }
}
