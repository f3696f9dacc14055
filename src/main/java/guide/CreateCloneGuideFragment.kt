/*
 * Supplies the clone-creation screen: a fold-specific or standard animation resource, a header of
 * the app name and a summary, and a create button. Both the button tap and onStatementAgreed call
 * resetState on the presenter of the host activity, which must be a DorvaRelActivity for the casts
 * to succeed.
 */
package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import button.BottomButtonHelper
import app.clone.util.FamilyGuardSettings
import fold.FoldDeviceChecker
import app.privacy.StatementHelper
import app.window.ContextUtils
import com.coloros.systemclone.common.R as CommonR
import com.coloros.systemclone.dorvarel.DorvaRelActivity
import com.coloros.systemclone.dorvarel.R
import com.coui.appcompat.button.COUIButton

class CreateCloneGuideFragment : BaseGuideAnimatorImageFragment() {

    override fun getAnimationResId(): Int {
        return if (FoldDeviceChecker.isFoldDevice()) R.raw.create_fold else R.raw.create
    }

    override fun getAnimationRepeatCount(): Int {
        return 0
    }

    override fun shouldHideNavigationIcon(): Boolean {
        return StatementHelper.shouldShowStatement(hostContext);
    }

    override fun onStatementAgreed() {
        // While either mode is on, the statement path does not advance, matching the disabled
        // button.
        if (!FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled()) {
            (hostContext as DorvaRelActivity).presenter?.resetState()
        }
    }

    override fun createAdapter(): GuideAdapter {
        val adapter = GuideAdapter()
        val title = hostContext.getResources().getString(CommonR.string.sysclone_app_name)
        val summary = hostContext.getResources().getString(R.string.owner_text_pwd_summary3)
        adapter.header = GuideHeader(title, summary)
        return adapter
    }

    override fun inflateButton(layoutInflater: LayoutInflater, parentView: ViewGroup) {
        // With a root given, inflate attaches the layout and returns parentView itself, so the
        // lookup below searches the whole container.
        val contentView = layoutInflater.inflate(R.layout.button_layout, parentView) ?: return

        val button = contentView.findViewById<COUIButton>(R.id.button) ?: return
        // Registering the helper with the base class lets onDestroyView release it.
        setButtonController(BottomButtonHelper(button, 0))
        button.maxLines = 2
        button.text = hostContext.getText(R.string.owner_btn_create_clone)
        button.setOnClickListener {
            (hostContext as DorvaRelActivity).presenter?.resetState()
        }
        // The cast assumes the button's parent in button_layout is a LinearLayout; large screens
        // keep the layout's margin.
        if (!ContextUtils.isLargeScreen(hostContext)) {
            val lp = button.layoutParams as LinearLayout.LayoutParams
            lp.bottomMargin = hostContext.resources.getDimensionPixelOffset(CommonR.dimen.layout_button_bottom_margin)
            button.layoutParams = lp
        }
    }
}
