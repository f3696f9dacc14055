package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.a_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.window.ContextUtils
import app.window.EdgeToEdgeHelper
import app.window.ThemeUtils
import com.coloros.systemclone.common.R
import com.coloros.systemclone.common.behavior.SecondToolbarBehavior
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import h0.j0_2
import dialog.AlertDialogBuilder as b_2
import t4.h_2

/**
 * A base class for preference fragment which has a toolbar.
 */
abstract class ToolbarPreferenceFragment : h_2() {
    /**
     * Set in q0, which runs before x0 reads titles and views.
     */
    lateinit var hostContext: Context

    var toolbar: COUIToolbar? = null
        private set
    abstract val titleText: String

    private var dialogHelper: b_2? = null
    var dialog: a_2? = null

    override fun Z1(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        val recyclerView = super.Z1(inflater, parent, savedInstanceState)
        val resources = recyclerView.resources
        val headerHeight = resources.getDimensionPixelOffset(R.dimen.preference_headerView_height)
        val bottomPadding = resources.getDimensionPixelOffset(R.dimen.preference_bottom_padding)
        val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.preference_margin_toolbar_height)
        // Edge-to-edge keeps the full header height. Otherwise the status bar is subtracted:
        // header 100 px and status bar 24 px give 76, then the toolbar height is added.
        val topPadding: Int = if(ContextUtils.supportsEdgeToEdge(recyclerView.context)) {
            headerHeight
        } else {
            headerHeight - ContextUtils.getStatusBarHeight(recyclerView.context)
        }

        // Start and end padding are kept. Top and bottom are replaced.
        recyclerView.setPadding(
            recyclerView.paddingStart,
            topPadding + toolbarHeight,
            recyclerView.paddingEnd,
            bottomPadding
        )
        return recyclerView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a showing dialog with a registered builder is recreated. It is dismissed and
        // replaced by what show() returns on that builder.
        if (dialog?.isShowing == true && dialogHelper != null) {
            dialog?.dismiss()
            dialog = dialogHelper?.show()
        }
    }

    /**
     * Remembers this builder so the dialog can be shown again after a configuration change.
     */
    fun b_2.registerDialogBuilder() {
        dialogHelper = this
    }

    override fun q0(context: Context) {
        super.q0(context)
        hostContext = context
    }


    @SuppressLint("RestrictedApi")
    override fun x0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.x0(inflater, container, savedInstanceState)
        result?.apply {
            toolbar = findViewById<COUIToolbar>(R.id.toolbar)

            if (ThemeUtils.isImmersiveTheme()) {
                findViewById<View>(R.id.divider_line)?.visibility = View.GONE
            }
            toolbar?.apply {
                setNavigationIcon(com.support.appcompat.R.drawable.coui_back_arrow)
                setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
                setNavigationOnClickListener(::onCloseClicked)
                j0_2.E0(T1(), true)
                // The title comes from titleText each time the view is created.
                setTitle(titleText)
            }

            val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
            appBarLayout?.apply {
                (layoutParams as? CoordinatorLayout.f_2)?.run {
                    (f() as? SecondToolbarBehavior)
                }?.run {
                    setInFragment(true)
                }
                // Only when p() is non-null and supports edge-to-edge. The app bar top is then
                // padded by the status bar height.
                p()?.takeIf(ContextUtils::supportsEdgeToEdge)?.run {
                    EdgeToEdgeHelper.enableEdgeToEdge(this)
                    setOnApplyWindowInsetsListener(::applyStatusBarPadding)
                }
            }
        }
        return result
    }

    private fun onCloseClicked(view: View) {
        // Nothing happens when p() returns null.
        p()?.finish()
    }

    /**
     * The top padding follows the status bar inset even while the bar is hidden. The insets are
     * passed on unconsumed.
     */
    private fun applyStatusBarPadding(view: View, windowInsets: WindowInsets): WindowInsets {
        val statusBarHeight = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
        view.setPadding(0, statusBarHeight, 0, 0)
        return windowInsets
    }
}
