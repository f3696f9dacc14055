/*
 * Guide step that asks the user to set a lock password for the clone space, shown with an
 * animation, a header and a Next button. Every exit writes an OwnerFlowStep into the host
 * DorvaRelActivity's presenter state. Next moves the flow to SETTING_CLONE_KEY, and the toolbar
 * cancel item moves it to CONFIRM_EXIT. onResume falls back to INIT while no clone password
 * exists.
 */
package guide

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import com.coloros.systemclone.dorvarel.DorvaRelActivity
import com.coloros.systemclone.dorvarel.R
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.toolbar.COUIToolbar
import dorvarel.viewmodel.OwnerFlowStep
import button.BottomButtonHelper
import fold.FoldDeviceChecker
import app.window.ContextUtils
import app.clone.util.PasswordUtils

/**
 * 首次解对克隆空间锁屏
 *
 */
class SetClonePwdFragment : BaseGuideAnimatorImageFragment() {

    override fun getAnimationResId(): Int =
        if (FoldDeviceChecker.isFoldDevice()) R.raw.set_clone_pwd_fold else R.raw.set_clone_pwd

    override fun onResume() {
        super.onResume()
        // Checked on every resume: while no clone password exists, the flow is put back to INIT.
        if (!PasswordUtils.hasClonePwd()) {
            // The state is only changed when hosted by DorvaRelActivity.
            if (context !is DorvaRelActivity) return

            with(context as DorvaRelActivity) {
                presenter?.state?.value = OwnerFlowStep.INIT
            }
        }
    }

	override fun setupToolbar(toolbar: COUIToolbar?) {
		super.setupToolbar(toolbar)
        toolbar?.inflateMenu(R.menu.menu_cancel)
        // The menu's cancel item takes the place of the back arrow, which is cleared after the
        // base toolbar setup has run.
        toolbar?.navigationIcon = null
        toolbar?.setIsTitleCenterStyle(true)
        toolbar?.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.cancel) {
                // This cast is unchecked, unlike the Next button's safe cast, so a different host
                // throws here.
                with(hostContext as DorvaRelActivity) {
                    presenter?.state?.value = OwnerFlowStep.CONFIRM_EXIT
                }
            }
            // Returns false, so the item click is reported as not consumed.
            false
        }
    }

    override fun createAdapter(): GuideAdapter =
        GuideAdapter().apply {
            header = (
                GuideHeader(
                    hostContext.resources.getString(R.string.owner_text_set_clone_pwd),
                    hostContext.resources.getString(R.string.owner_text_clone_pwd_summary2)
                )
            )
        }

    override fun inflateButton(layoutInflater: LayoutInflater, parentView: ViewGroup) {
        // The layout is attached to parentView, so the button is looked up from the returned
        // parent; if it is not found, no listener or margin is set.
        layoutInflater.inflate(R.layout.button_layout, parentView)?.findViewById<COUIButton>(R.id.button)?.let { layoutButton ->
            setButtonController(BottomButtonHelper(layoutButton, 0))
            layoutButton.maxLines = 2
            layoutButton.text = hostContext.getText(R.string.owner_btn_next_step)
            // 点击下一步按钮，切换为 SETTING_CLONE_KEY 状态
            layoutButton.setOnClickListener {
                // If the host is not DorvaRelActivity, the tap is ignored instead of throwing.
                with(hostContext as? DorvaRelActivity ?: return@setOnClickListener) {
                    presenter?.state?.value = OwnerFlowStep.SETTING_CLONE_KEY
                }
            }

            // 适配窄屏button和文本的布局
            if (!ContextUtils.isLargeScreen(hostContext)) {
                (layoutButton.layoutParams as LinearLayout.LayoutParams).apply {
                    // Narrow screens only: the shared bottom margin is applied and the params are
                    // reassigned so the view lays out again.
                    bottomMargin = hostContext.resources
                        .getDimensionPixelOffset(com.coloros.systemclone.common.R.dimen.layout_button_bottom_margin)
                    layoutButton.layoutParams = this
                }
            }
        }

    }
}
