/*
 * Guide screen shown after the clone user is created: it plays the success animation, shows a
 * title and summary header, and offers one button that switches to the clone user. The overridden
 * hooks supply the animation, toolbar, adapter and button.
 */
package guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.coloros.systemclone.common.R.dimen
import com.coloros.systemclone.dorvarel.R
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.toolbar.COUIToolbar
import app.clone.util.AppUtils
import app.clone.util.SettingsUtils
import app.clone.util.SystemCloneLog
import app.clone.util.SystemCloneUserManager
import app.clone.util.TextSizeUtils
import app.window.ContextUtils
import button.BottomButtonHelper
import fold.FoldDeviceChecker

class CloneSuccessFragment : BaseGuideAnimatorImageFragment() {

    override fun getAnimationResId(): Int {
        return if (FoldDeviceChecker.isFoldDevice()) {
            R.raw.create_success_fold
        } else {
            R.raw.create_success
        }
    }

    override fun getAnimationRepeatCount(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning after the entry was hidden or the clone user
        // removed closes the activity instead of showing this screen.
        if (SettingsUtils.isEntryHidden(requireContext()) ||
            !SystemCloneUserManager.hasSystemCloneUser()
        ) {
            activity?.finish()
        }
    }

    override fun setupToolbar(toolbar: COUIToolbar?) {
        // Clearing the navigation icon leaves the toolbar with no back button.
        toolbar?.setNavigationIcon(null)
    }

    override fun createAdapter(): GuideAdapter {
        val adapter = GuideAdapter()
        val title = requireContext().resources.getString(R.string.owner_text_create_success)
        val content = requireContext().resources.getString(R.string.owner_text_clone_pwd_summary2)
        adapter.header = (
            GuideHeader(
                title,
                content
            )
        )
        return adapter
    }

    override fun inflateButton(layoutInflater: LayoutInflater, parentView: ViewGroup) {
        layoutInflater.inflate(R.layout.button_layout, parentView)?.let {
            it.findViewById<COUIButton>(R.id.button)?.let { button ->
                setButtonController(BottomButtonHelper(button, 0))
                button.maxLines = 2
                button.text = requireContext().getText(R.string.owner_btn_enter_clone)
                TextSizeUtils.setScaledTextSize(button, 4)
                button.setOnClickListener { view: View -> onEnterButtonClick(this, view) }
                // Only on screens that are not large does the shared bottom-margin dimension
                // replace the layout's own margin; the cast requires the button's parent to be a
                // LinearLayout.
                if (!ContextUtils.isLargeScreen(requireContext())) {
                    val lp = button.layoutParams as LinearLayout.LayoutParams
                    lp.bottomMargin =
                        requireContext().resources.getDimensionPixelOffset(dimen.layout_button_bottom_margin)
                    button.layoutParams = lp
                }
            }
        }
    }

    companion object {

        private fun onEnterButtonClick(
            fragment: CloneSuccessFragment,
            view: View
        ) {
            // Rapid repeat taps are only logged and dropped, so one press starts one switch to the
            // clone user; the completion callback does nothing.
            if (AppUtils.isRapidClick()) {
                SystemCloneLog.debug("CloneSuccessFragment", "clicked quick drop the click")
            } else {
                SystemCloneUserManager.switchToCloneUser(fragment.requireContext()) {}
            }
        }
    }
}
