package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.window.ContextUtils
import app.window.EdgeToEdgeHelper
import com.coloros.systemclone.common.R
import com.coloros.systemclone.common.behavior.SecondToolbarBehavior
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * Toolbar 基础页面
 */
abstract class ToolbarFragment : Fragment() {
    /**
     * Set in onAttach. Reading it before onAttach runs throws, and onCreateView reads it.
     */
    lateinit var hostContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = createContentView(inflater, container, savedInstanceState)
        // A null content view is returned as is, with no toolbar or app bar setup.
        contentView ?: return null
        // Immersive themes hide the divider line. Layouts without one are left alone.
        if (hostContext.resources.getBoolean(R.bool.is_immersive_theme)) {
            contentView.findViewById<View>(R.id.divider_line)?.visibility = View.GONE
        }
        val toolbar = contentView.findViewById<COUIToolbar>(R.id.toolbar)
        toolbar?.apply {
            setNavigationIcon(com.support.appcompat.R.drawable.coui_back_arrow)
            // setupToolbar runs last, so subclasses can override the icon or listener set here.
            setNavigationOnClickListener(::onBackClicked)
            setupToolbar(this)
        }
        val appBarLayout = contentView.findViewById<AppBarLayout>(R.id.appBarLayout)
        appBarLayout?.apply {
            (layoutParams as? CoordinatorLayout.LayoutParams)?.run {
                (behavior as? SecondToolbarBehavior)
            }?.run {
                // Applies only when the app bar's layout params carry a SecondToolbarBehavior.
                setInFragment(true)
            }
            // Only when activity is non-null and supports edge-to-edge. The listener then pads the app
            // bar top by the status bar height.
            activity?.takeIf(ContextUtils::supportsEdgeToEdge)?.run {
                EdgeToEdgeHelper.enableEdgeToEdge(this)
                setOnApplyWindowInsetsListener(::applyStatusBarPadding)
            }
        }
        return contentView
    }

    /**
     * Create content view for the fragment, All subclasses must implement this method. A toolbar,
     * divider line and app bar layout in the returned view are set up if present.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    open fun setupToolbar(toolbar: COUIToolbar?) {}

    /**
     * Uses the inset even while the status bar is hidden, so the padding does not jump when it
     * toggles. Other sides are reset to 0. The insets are returned unconsumed.
     */
    private fun applyStatusBarPadding(view: View, windowInsets: WindowInsets): WindowInsets {
        val statusBarHeight = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
        view.setPadding(0, statusBarHeight, 0, 0)
        return windowInsets
    }
}
