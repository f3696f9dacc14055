/*
 * Shows the clone-space enter page. onCreate sets the layout, pads the decor view for the status
 * bar on API 35 and above when needed, applies container insets to guide_frame, and places a
 * CloneEnterFragment there. A fragment already restored under the tag ownerCloneEnterFragment is
 * reused, so recreation keeps a single copy.
 */
package com.coloros.systemclone.dorvarel

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.clone.util.SystemCloneLog
import app.window.ContextUtils
import com.coloros.systemclone.common.activity.BaseActivity
import dialog.AlertDialogBuilder
import guide.CloneEnterFragment

class OwnerEnterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_owner_enter)

        // Guarded by API 35 and above, which also covers the API 30 requirement of
        // getInsetsIgnoringVisibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 状态栏高度适配
            if (ContextUtils.needsStatusBarPadding(this@OwnerEnterActivity)) {
                val decorView = window.decorView
                decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
                    applyStatusBarPadding(decorView, view, windowInsets)
                }
            }
        }

        ContextUtils.applyContainerInsets(
            findViewById(R.id.guide_frame),
            this@OwnerEnterActivity
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.setCustomAnimations(
            com.coloros.systemclone.common.R.anim.anim_alpha_enter,
            com.coloros.systemclone.common.R.anim.anim_alpha_exit
        )
        // The tag lookup returns the fragment the FragmentManager restored after recreation. A new
        // one is made only when none exists.
        val ownerCloneEnterFragment: Fragment =
            supportFragmentManager.findFragmentByTag("ownerCloneEnterFragment")
                ?: CloneEnterFragment()
        transaction.replace(
            R.id.guide_frame,
            ownerCloneEnterFragment, "ownerCloneEnterFragment"
        )
        transaction.commit()
        showIntroDialog()
    }

    /**
     * 显示提示对话框
     */
    fun showIntroDialog() {
        val introDialog = AlertDialogBuilder(
            this, com.support.dialog.R.style.COUIAlertDialog_Center
        )
            .create()
        // Only built: the call after create() cannot be Dialog.show(), whose name survives shrinking.
    }

    companion object {

        /**
         * Top padding becomes the status bar inset height even while the bar is hidden. Bottom is
         * forced to 0 and side padding is kept. Failures are logged under a fixed tag, and the
         * insets are still returned.
         */
        private fun applyStatusBarPadding(
            target: View,
            view: View,
            windowInsets: WindowInsets
        ): WindowInsets {
            return try {
                val stableInsets: Insets = windowInsets.getInsetsIgnoringVisibility(android.view.WindowInsets.Type.statusBars())
                val padding = stableInsets.top
                target.setPadding(target.paddingLeft, padding, target.paddingRight, 0)
                windowInsets
            } catch (e: Throwable) {
                SystemCloneLog.errorMessage("ownerCloneEnterFragment","onCreate setOnApplyWindowInsetsListener e:$e")
                windowInsets
            }
        }
    }
}
