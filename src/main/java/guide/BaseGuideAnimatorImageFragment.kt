/*
 * Shows a guide page with a repeating animation and a user statement, offered either as a
 * full-screen panel with its own copy of the animation or as an alert dialog. addImageContainer
 * supplies the page's animation view, initImageView sizes it for fold or regular devices, and a
 * post-layout pass moves it up if it overlaps the buttons. onEnableStatusChanged switches between
 * the full size and the 0.8-scaled size. onResume chooses what to show from whether the panel or
 * the dialog is up and whether StatementHelper asks for the restricted statement. Declining the
 * panel restores the page and shows the dialog 350 ms later; declining or cancelling the dialog
 * finishes the host activity.
 */
package guide

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AppCompatActivity

import animation.AnimationManager
import com.coloros.systemclone.common.R as CommonR
import com.coloros.systemclone.dorvarel.R
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.anim.EffectiveAnimationView
import compat.BackInvokeUtils
import fold.FoldDeviceChecker
import dialog.AlertDialogBuilder
import app.window.DarkModeUtils
import app.privacy.StatementHelper
import app.clone.util.AnimationUtils
import app.clone.util.FamilyGuardSettings
import app.clone.util.SystemCloneLog
import app.linkspan.ClickableLinkMovementMethod
import app.linkspan.PanelListener

/**
 * Subclasses supply getAnimationResId and may override shouldHideNavigationIcon, the repeat count
 * and onStatementAgreed. hostContext is cast to AppCompatActivity when finishing, so it must be
 * one.
 */
abstract class BaseGuideAnimatorImageFragment : ImageGuideFragment() {
    companion object {
        private const val TAG = "BaseGuideAnimatorImageFragment-abc"
        /**
         * Milliseconds between the panel closing and updateToolbar showing the alert dialog.
         */
        private const val DIALOG_SHOW_DELAY = 350L
    }

    /**
     * Holds the id that playAnimation last read from getAnimationResId; it stays -1 until the
     * first play.
     */
    protected var animationRes = -1
    /**
     * The same count is used for the page animation and for the panel's own animation view.
     */
    protected open fun getAnimationRepeatCount() = ValueAnimator.INFINITE
    /**
     * Set in addImageContainer. Until then playAnimation, applyScaleLayout and initImageView do
     * nothing.
     */
    private var animationView: EffectiveAnimationView? = null
    /**
     * Built on first access from dialogBuilder. Cancelling it finishes the host activity.
     */
    private val alertDialog: androidx.appcompat.app.AlertDialog by lazy { dialogBuilder.create() }

    /**
     * Null until showStatement runs; onResume reads its showing state to decide whether page
     * content stays hidden.
     */
    private var statementPanel: Dialog? = null

    /**
     * Found in createContentView. Any of the three stays null if the layout lacks the id, and
     * setViewsVisible skips null ones.
     */
    protected var recyclerView: View? = null
    protected var imageContainer: View? = null
    protected var buttonContainerView: View? = null

    /**
     * The sizes stay -1 until initImageView finds FrameLayout params on the animation view.
     */
    protected var animationViewWidth = -1
    protected var animationViewHeight = -1
    protected var animationViewScaleWidth = -1
    protected var animationViewScaleHeight = -1
    /**
     * Full-size top margin in px from initImageView; applyScaleLayout restores it when scaling is
     * switched off.
     */
    protected var animationViewTopMargin = 0

    /**
     * Used only for the delayed dialog. Its queue is cleared before each post and again in
     * onDestroy.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy, so hostContext is read only when the dialog is first needed.
     */
    private val dialogBuilder: AlertDialogBuilder by lazy { createDialogBuilder() }

    /**
     * Only a cancel listener is attached; the dismiss() calls in the button handlers do their own
     * follow-up.
     */
    private fun createDialogBuilder(): AlertDialogBuilder {
        return StatementHelper.createDialog(
            context = hostContext,
            onPositiveButtonClickListener = ::onAgreeClicked,
            onNegativeButtonClickListener = ::onDisagreeClicked,
            customizeClickListener = object : StatementHelper.CustomizeClickListener {
                override fun onCustomizeClick() {
                    // The customize link marks the restricted statement as shown and closes the
                    // dialog without finishing the activity or calling onStatementAgreed.
                    StatementHelper.setRestrictedStatementShown(hostContext, true)
                    alertDialog.dismiss()
                }
            }
        ).apply {
            setOnCancelListener { dialog -> onDialogDismissed(dialog) }
        }
    }

    /**
     * The stored flag is updated before the subclass hook runs.
     */
    private fun onAgreeClicked(dialog: DialogInterface, which: Int) {
        StatementHelper.setStatementShown(hostContext, false)
        alertDialog.dismiss()
        onStatementAgreed()
    }

    /**
     * Called both from the dialog's agree button and from the panel's agree action; the base
     * version only logs.
     */
    protected open fun onStatementAgreed() {
        SystemCloneLog.debug(TAG, "agreeUserStatementOperational")
    }

    /**
     * Declining gives no way to continue: the dialog closes and the host activity finishes.
     */
    private fun onDisagreeClicked(dialog: DialogInterface, which: Int) {
        alertDialog.dismiss()
        (hostContext as AppCompatActivity).finish()
    }

    private fun onDialogDismissed(dialog: DialogInterface?) {
        // cancelling the dialog (back) finishes the host activity, as Exit does
        (hostContext as AppCompatActivity).finish()
    }

    /**
     * When true, createContentView hides the page and opens the statement panel at once, and
     * onViewCreated clears the back icon until updateToolbar restores it.
     */
    protected open fun shouldHideNavigationIcon() = false

    protected abstract fun getAnimationResId(): Int
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldHideNavigationIcon()) {
            val toolbar = view.findViewById<COUIToolbar>(CommonR.id.toolbar)
            toolbar?.navigationIcon = null
        }
    }

    @SuppressLint("RestrictedApi")
    protected fun playAnimation() {
        // The id is read again on every call, so a subclass may return a different animation
        // depending on its state.
        animationRes = getAnimationResId()
        animationView?.let { view ->
            AnimationManager.getInstance().reset()
            AnimationUtils.setupAnimation(hostContext, view, animationRes, getAnimationRepeatCount())
        }
    }

    /**
     * Sizes stay -1 if initImageView found no FrameLayout params, and -1 as a layout size equals
     * MATCH_PARENT.
     */
    protected fun applyScaleLayout(isEnable: Boolean) {
        animationView?.let { view ->
            (view.layoutParams as? FrameLayout.LayoutParams)?.also { lp ->
                // Scaled mode always uses a -100 top margin. Full size goes back to the margin that
                // initImageView set.
                val marginTop = if (isEnable) {
                    lp.width = animationViewScaleWidth
                    lp.height = animationViewScaleHeight
                    -100
                } else {
                    lp.width = animationViewWidth
                    lp.height = animationViewHeight
                    animationViewTopMargin
                }

                // Only the top margin changes; start, end and bottom margins are kept.
                lp.setMargins(lp.marginStart, marginTop, lp.marginEnd, lp.bottomMargin)
                view.layoutParams = lp
                SystemCloneLog.debug(TAG, "scaleAnimationViewLayoutParams width: ${lp.width},height: ${lp.height},topMargin: $marginTop")
            }
        }
    }

    /**
     * Worked example on a regular device at density 3: 720x702 px with a 240 px top margin, scaled
     * to 576x561. On a fold device at density 2.5 with a 1000 px display, the width 1030 is capped
     * to 1000, the height is 530 and the top margin is 100.
     */
    protected fun initImageView() {
        animationView?.let { view ->
            val lp = view.layoutParams as? FrameLayout.LayoutParams
            val density = DarkModeUtils.getDensity(hostContext)
            val displayWidth = DarkModeUtils.getDisplayWidth(hostContext)
            if (lp != null) {
                if (FoldDeviceChecker.isFoldDevice()) {
                    // The fold width is capped at the display width so the animation never runs
                    // off screen.
                    lp.width = (412 * density).toInt()
                    if (lp.width > displayWidth) {
                        lp.width = displayWidth
                    }

                    lp.height = (212 * density).toInt()
                    // The fold top margin is -100 + 80*density, for example 100 px at density 2.5.
                    lp.setMargins(lp.marginStart, (-100 + 80 * density).toInt(), lp.marginEnd, lp.bottomMargin)
                } else {
                    lp.width = (240 * density).toInt()
                    lp.height = (234 * density).toInt()
                    lp.setMargins(lp.marginStart, (80 * density).toInt(), lp.marginEnd, lp.bottomMargin)
                }

                // The full size is stored before any family-guard scaling so applyScaleLayout can
                // go back to it.
                animationViewWidth = lp.width
                animationViewHeight = lp.height
                animationViewTopMargin = lp.topMargin

                // Conversion truncates toward zero, so 702 * 0.8 = 561.6 becomes 561.
                animationViewScaleWidth = (animationViewWidth * 0.8).toInt()
                animationViewScaleHeight = (animationViewHeight * 0.8).toInt()

                // In family guard or minors mode the view starts at the scaled size, while the
                // stored full size stays unchanged.
                if (FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled()) {
                    lp.width = animationViewScaleWidth
                    lp.height = animationViewScaleHeight


                    SystemCloneLog.debug(TAG, "animationViewWith: $animationViewWidth, animationViewHeight:$animationViewHeight, animationViewScaleWith: ${lp.width}, animationViewScaleHeight: ${lp.height}")
                }

                view.layoutParams = lp
            }
            postAlignAnimation(view)
            SystemCloneLog.debug(TAG, "onInitImageView displayWidth: $displayWidth density: $density,width: ${lp?.width},height: ${lp?.height}")
        }
    }

    /**
     * Posting defers the check until after layout, so height and screen position hold real values.
     */
    private fun postAlignAnimation(animationView: EffectiveAnimationView) {
        animationView.post { alignAnimationView(animationView, animationView) }
    }

    // Shifts the animation view up when its bottom reaches past the button area.
    private fun alignAnimationView(animationView: EffectiveAnimationView, animationView1: EffectiveAnimationView) {
        val location = IntArray(2)
        animationView.getLocationOnScreen(location)
        val y = location[1]
        val bottom = y + animationView1.height
        // Both values are screen coordinates, so the view's bottom and the button position are
        // compared in the same frame.
        val thresholdY = getButtonScreenY()
        if (bottom > thresholdY) {
            if (animationView.layoutParams is FrameLayout.LayoutParams) {
                val params = animationView.layoutParams as FrameLayout.LayoutParams
                // Worked example: bottom 1900, threshold 1800 and top margin 240 give delta 100
                // and a new margin of (240 - 100) / 2 = 70.
                val delta = bottom - thresholdY
                val newTopMargin = (params.topMargin - delta) / 2
                params.setMargins(params.marginStart, newTopMargin, params.marginEnd, params.bottomMargin)
                animationView.layoutParams = params
                SystemCloneLog.debug(TAG, "setDistanceFromBottomBtn topMargin: ${params.topMargin}")
            }
        }
    }

    /**
     * The same lazily built dialog is reused on every call; if it is already up, it is dismissed
     * and shown again.
     */
    protected fun showAlertDialog() {
        alertDialog.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // Outside taps never cancel, so only back leads to the cancel path that finishes the
            // activity.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            // Set after show(), once the dialog's message view exists, so links in the message
            // respond to taps.
            dialog.findViewById<TextView>(android.R.id.message)?.apply {
                movementMethod = ClickableLinkMovementMethod
            }

            dialogBuilder.onDialogShown()
        }
    }

    /**
     * The panel check comes first: while the panel is up, page content stays hidden and the page
     * animation is not restarted. Otherwise the views are shown and the animation plays; the
     * restricted dialog is added only when StatementHelper asks for it.
     */
    override fun onResume() {
        super.onResume()
        when {
            statementPanel?.isShowing == true -> {
                setViewsVisible(false)
            }

            alertDialog.isShowing -> {
                setViewsVisible(true)
                playAnimation()
            }

            else -> {
                setViewsVisible(true)
                if (StatementHelper.shouldShowRestrictedStatement(hostContext)) {
                    playAnimation()
                    showAlertDialog()
                } else {
                    playAnimation()
                }
            }
        }
    }

    /**
     * Builds a fresh animation view for each panel, separate from the page's animationView, so the
     * two animate independently.
     */
    @SuppressLint("UnsafeOptInUsageError")
    protected fun showStatement() {
        val animationView = EffectiveAnimationView(hostContext).apply {
            AnimationUtils.setupAnimation(hostContext, this, getAnimationResId(), getAnimationRepeatCount())
        }

        val density = DarkModeUtils.getDensity(hostContext)
        val displayWidth = DarkModeUtils.getDisplayWidth(hostContext)
        var width = (412 * density).toInt()
        if (width > displayWidth) {
            width = displayWidth
        }

        val height = (212 * density).toInt()

        // A newly constructed view has no layout params yet, so the fallback params are used; the
        // branch below sets the sizes again either way.
        val lp = animationView.layoutParams as? RelativeLayout.LayoutParams
            ?: if (FoldDeviceChecker.isFoldDevice()) {
                RelativeLayout.LayoutParams(width, height)
            } else {
                RelativeLayout.LayoutParams((240 * density).toInt(), (234 * density).toInt())
            }

        if (FoldDeviceChecker.isFoldDevice()) {
            lp.width = width
            lp.height = height
            lp.setMargins(lp.marginStart, (80 * density).toInt(), lp.marginEnd, lp.bottomMargin)
        } else {
            lp.width = (240 * density).toInt()
            lp.height = (234 * density).toInt()
            // Regular devices get a top margin of 100 + 80*density, for example 340 px at density
            // 3; fold devices get 80*density.
            lp.setMargins(lp.marginStart, (100 + 80 * density).toInt(), lp.marginEnd, lp.bottomMargin)
        }

        // Here scaling is applied directly to the panel's own view. The stored animationView*
        // sizes are left unchanged.
        if (FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled()) {
            lp.width = (lp.width * 0.8).toInt()
            lp.height = (lp.height * 0.8).toInt()

            SystemCloneLog.debug(TAG, "showUserStatement animationViewScaleWith: ${lp.width}, animationViewScaleHeight: ${lp.height}")
        }

        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        animationView.layoutParams = lp
        postAlignAnimation(animationView)
        SystemCloneLog.debug(TAG, "showUserStatement displayWidth: $displayWidth density: $density,width: ${lp.width},height: ${lp.height}")

        // Dismissing first keeps a single panel when this runs again, such as from
        // onConfigurationChanged.
        statementPanel?.dismiss()
        statementPanel = StatementHelper.createPrivacyPanel(
            context = hostContext,
            custView = animationView,
            onButtonClickListener = object : PanelListener {
                // Agreeing restores the page without queueing the dialog, runs the subclass hook,
                // clears the flag, then closes the panel.
                override fun onAgree() {
                    updateToolbar(false)
                    onStatementAgreed()
                    StatementHelper.setStatementShown(hostContext, false)
                    statementPanel?.dismiss()
                }

                // Declining closes the panel, restores the page and queues the alert dialog after
                // DIALOG_SHOW_DELAY.
                override fun onDisagree() {
                    statementPanel?.dismiss()
                    updateToolbar(true)
                }
            }
        ).apply {
            // Cancelling takes the same path as declining: the page returns and the dialog is
            // queued.
            setOnCancelListener {
                onCancelStatement(it)
            }
        }

        // Where back-invoked callbacks are supported, back on the panel is handled here: the
        // callback unregisters itself, closes the panel and queues the dialog, just as declining
        // does.
        if (BackInvokeUtils.isBackInvokedSupported()) {
            statementPanel?.also { dialog ->

                dialog.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    object : OnBackInvokedCallback {
                        override fun onBackInvoked() {
                            statementPanel?.also { dialog ->
                                dialog.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(this)
                            }
                            statementPanel?.dismiss()
                            updateToolbar(true)
                        }

                    }
                )
            }
        }
        statementPanel?.show()
        // The restricted flag is cleared only after the panel is shown.
        StatementHelper.setRestrictedStatementShown(hostContext, false)
    }

    private fun onCancelStatement(dialog: DialogInterface?) {
        updateToolbar(true)
    }

    /**
     * Besides the toolbar, this shows the page views, restarts the animation and restores the back
     * arrow. Earlier queued posts are removed first, so calling it several times in a row shows
     * the dialog only once.
     */
    private fun updateToolbar(isShowDialog: Boolean) {
        setViewsVisible(true)
        playAnimation()
        val toolbar = view?.findViewById<COUIToolbar>(CommonR.id.toolbar)
        toolbar?.setNavigationIcon(com.support.appcompat.R.drawable.coui_back_arrow)
        if (isShowDialog) {
            mainHandler.also {
                it.removeCallbacksAndMessages(null)
                it.postDelayed(
                    { showDialogDelayed() },
                    DIALOG_SHOW_DELAY
                )
            }
        }
    }

    private fun showDialogDelayed() {
        showAlertDialog()
    }

    /**
     * With the navigation icon hidden, the statement panel opens as soon as the content view is
     * built and the page views start hidden.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.createContentView(inflater, container, savedInstanceState)?.apply {
            recyclerView = findViewById(R.id.recyclerView)
            imageContainer = findViewById(R.id.image_container)
            buttonContainerView = findViewById(R.id.button_container)
        }
        if (shouldHideNavigationIcon()) {
            setViewsVisible(false)
            showStatement()
        }
        return view
    }


    /**
     * GONE rather than INVISIBLE, so hidden containers take no layout space.
     */
    fun setViewsVisible(isShowView: Boolean) {
        recyclerView?.visibility = if (isShowView) View.VISIBLE else View.GONE
        imageContainer?.visibility = if (isShowView) View.VISIBLE else View.GONE
        buttonContainerView?.visibility = if (isShowView) View.VISIBLE else View.GONE
    }

    /**
     * true selects the 0.8-scaled size with a -100 top margin; false restores the sizes stored by
     * initImageView.
     */
    override fun onEnableStatusChanged(enableStatus: Boolean) {
        super.onEnableStatusChanged(enableStatus)
        applyScaleLayout(enableStatus)
    }


    override fun addImageContainer(layoutInflater: LayoutInflater, parentView: ViewGroup) {
        // inflate with a root attaches the layout to parentView and returns parentView, so the
        // lookup below searches the whole parent.
        val rootView = layoutInflater.inflate(R.layout.lottie_image_layout, parentView)
        animationView = rootView.findViewById(R.id.animation_view)
        initImageView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Density and display width can change, so sizes are recomputed on the next layout pass;
        // the listener removes itself after its first run.
        animationView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                SystemCloneLog.debug(TAG, "onConfigurationChanged onGlobalLayout")
                initImageView()
                if (alertDialog.isShowing) {
                    playAnimation()
                } else {
                    playAnimation()
                }
                animationView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // A panel that is showing is rebuilt so its own animation view is sized from the new
        // metrics.
        statementPanel?.takeIf { it.isShowing }?.let { showStatement() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts are cleared first so the delayed dialog cannot appear after teardown.
        mainHandler.removeCallbacksAndMessages(null)
        animationView?.cancelAnimation()
        statementPanel?.dismiss()
        alertDialog.dismiss()
    }
}
