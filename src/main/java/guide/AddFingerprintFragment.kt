/*
 * Builds a guide step that asks the user to add a fingerprint for the clone space. The step is
 * made of an animation, a header, a main button and a skip text, each supplied through the base
 * fragment's overridden hooks. It leaves the step only by writing an OwnerFlowStep into the host
 * DorvaRelActivity's presenter state. The main button moves the flow to ADDING_FINGER_PRINT. The
 * skip text moves it to SUCCESS, as does onResume when the step cannot apply.
 */
package guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.coloros.systemclone.common.R as CommonR
import com.coloros.systemclone.dorvarel.DorvaRelActivity
import com.coloros.systemclone.dorvarel.R
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.toolbar.COUIToolbar
import dorvarel.viewmodel.OwnerFlowStep
import button.BottomButtonHelper
import fold.FoldDeviceChecker
import app.window.ContextUtils
import app.clone.util.FingerprintSensorFeatures
import app.clone.util.PasswordUtils
import app.clone.util.TextSizeUtils

/**
 * 首次解锁克隆空间指纹
 *
 */
class AddFingerprintFragment : BaseGuideAnimatorImageFragment() {

    /**
     * Only side-mounted sensors get a fold-specific animation; every other sensor type uses the
     * set_clone_fingerprint_optical animation whatever the device shape.
     */
    override fun getAnimationResId(): Int =
        if (FingerprintSensorFeatures.isSideFingerprint) {
            if (FoldDeviceChecker.isFoldDevice()) R.raw.set_clone_fingerprint_fold else R.raw.set_clone_fingerprint
        } else {
            R.raw.set_clone_fingerprint_optical
        }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume: with no clone password or no clone support there is nothing to
        // add, so the flow jumps straight to SUCCESS.
        if (!PasswordUtils.hasClonePwd() || !PasswordUtils.isCloneSupported(hostContext)) {
            // The state is only changed when hosted by DorvaRelActivity.
            if (context !is DorvaRelActivity) return

            with(context as DorvaRelActivity) {
                presenter?.state?.value = OwnerFlowStep.SUCCESS
            }
        }
    }

    override fun setupToolbar(toolbar: COUIToolbar?) {
        // Clearing the navigation icon leaves no toolbar back arrow on this step.
        toolbar?.navigationIcon = null
    }

    override fun createAdapter(): GuideAdapter =
        GuideAdapter().apply {
            header = (
                GuideHeader(
                    hostContext.resources.getString(R.string.owner_text_add_clone_fingerprint),
                    hostContext.resources.getString(R.string.owner_text_add_clone_fingerprint_summary2)
                )
            )
        }

    override fun inflateButton(layoutInflater: LayoutInflater, parentView: ViewGroup) {
        // The layout is attached to parentView, so inflate returns parentView itself, and the
        // button and text are looked up under it.
        val view: View? = layoutInflater.inflate(R.layout.button_and_text_layout, parentView)
        view?.findViewById<COUIButton>(R.id.button)?.let { layoutButton ->
            setButtonController(BottomButtonHelper(layoutButton, 0))
            layoutButton.maxLines = 2
            layoutButton.text = hostContext.getText(R.string.owner_btn_add_clone_fingerprint)
            TextSizeUtils.setScaledTextSize(layoutButton, 3)
            layoutButton.setOnClickListener {
                // Assumes the host is DorvaRelActivity; the cast throws otherwise. The tap moves
                // the flow to ADDING_FINGER_PRINT.
                with(hostContext as DorvaRelActivity) {
                    presenter?.state?.value = OwnerFlowStep.ADDING_FINGER_PRINT
                }
            }
        }

        val skipText: TextView? = view?.findViewById(R.id.textView)
        skipText?.text = hostContext.getText(R.string.owner_text_skip)
        TextSizeUtils.setScaledTextSize(skipText, 3)
        skipText?.setOnClickListener {
            activity?.finish()
        }

        // 点击完成按钮，修改为success状态
        skipText?.setOnClickListener {
            with(hostContext as DorvaRelActivity) {
                presenter?.state?.value = OwnerFlowStep.SUCCESS
            }
        }

        // 适配窄屏button和文本的布局
        if (!ContextUtils.isLargeScreen(hostContext)) {
            (skipText?.layoutParams as LinearLayout.LayoutParams).apply {
                // Only on narrow screens does the skip text get the shared bottom margin; the
                // edited params are set back on the view so the change is applied.
                bottomMargin = hostContext.resources
                    .getDimensionPixelOffset(CommonR.dimen.layout_button_bottom_margin)
                skipText.layoutParams = this
            }
        }
    }
}
