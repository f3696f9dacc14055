/*
 * Base preference fragment that adds a toolbar above its preference list and keeps one dialog
 * alive across configuration changes. onAttach stores the host context, and onCreateView then
 * reads it to hide the divider in immersive themes, wire the toolbar's back arrow and title, and
 * hook the app bar to edge-to-edge insets. onCreateRecyclerView pads the list so its first item
 * starts below the header and toolbar. A builder registered through registerDialogBuilder lets
 * onConfigurationChanged dismiss the showing dialog and show it again.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.window.ContextUtils
import app.window.EdgeToEdgeHelper
import com.coloros.systemclone.common.R
import com.coloros.systemclone.common.behavior.SecondToolbarBehavior
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import androidx.core.view.ViewCompat
import dialog.AlertDialogBuilder
import t4.h_2

/**
 * A base class for preference fragment which has a toolbar.
 */
abstract class ToolbarPreferenceFragment : h_2() {
    /**
     * Set in onAttach, which runs before onCreateView reads titles and views.
     */
    lateinit var hostContext: Context

    /**
     * Null until onCreateView finds R.id.toolbar in the inflated view, and stays null if the
     * layout has none.
     */
    var toolbar: COUIToolbar? = null
        private set
    /**
     * Read in onCreateView and set as the toolbar title.
     */
    abstract val titleText: String

    /**
     * Set only by registerDialogBuilder; while it is null, a configuration change leaves the
     * dialog untouched.
     */
    private var dialogBuilder: AlertDialogBuilder? = null
    /**
     * Recreation on configuration change only happens if this holds the dialog that is showing;
     * afterwards it holds the dialog returned by show().
     */
    var dialog: AlertDialog? = null

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        val resources = recyclerView.resources
        val headerHeight = resources.getDimensionPixelOffset(R.dimen.preference_headerView_height)
        val bottomPadding = resources.getDimensionPixelOffset(R.dimen.preference_bottom_padding)
        val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.preference_margin_toolbar_height)
        // With edge-to-edge the list draws under the status bar, so the full header height is
        // kept. For example, a header of 100 px and a status bar of 24 px give 100 with
        // edge-to-edge and 76 without, before the toolbar height is added.
        val topPadding: Int = if(ContextUtils.supportsEdgeToEdge(recyclerView.context)) {
            headerHeight
        } else {
            headerHeight - ContextUtils.getStatusBarHeight(recyclerView.context)
        }

        // Start and end padding are kept, while top and bottom padding are replaced.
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
        if (dialog?.isShowing == true && dialogBuilder != null) {
            dialog?.dismiss()
            dialog = dialogBuilder?.show()
        }
    }

    /**
     * Remembers this builder so the dialog can be shown again after a configuration change.
     */
    fun AlertDialogBuilder.registerDialogBuilder() {
        dialogBuilder = this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        result?.apply {
            toolbar = findViewById<COUIToolbar>(R.id.toolbar)

            if (hostContext.resources.getBoolean(R.bool.is_immersive_theme)) {
                findViewById<View>(R.id.divider_line)?.visibility = View.GONE
            }
            toolbar?.apply {
                setNavigationIcon(com.support.appcompat.R.drawable.coui_back_arrow)
                setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
                setNavigationOnClickListener(::onCloseClicked)
                // Lets the preference list send nested scroll events to its scrolling parent.
                ViewCompat.setNestedScrollingEnabled(listView, true)
                setTitle(titleText)
            }

            val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
            appBarLayout?.apply {
                (layoutParams as? CoordinatorLayout.LayoutParams)?.run {
                    (behavior as? SecondToolbarBehavior)
                }?.run {
                    setInFragment(true)
                }
                // Only when the activity is non-null and supports edge-to-edge. The app bar top is
                // then padded by the status bar height.
                activity?.takeIf(ContextUtils::supportsEdgeToEdge)?.run {
                    EdgeToEdgeHelper.enableEdgeToEdge(this)
                    setOnApplyWindowInsetsListener(::applyStatusBarPadding)
                }
            }
        }
        return result
    }

    private fun onCloseClicked(view: View) {
        // Nothing happens when there is no activity.
        activity?.finish()
    }

    private fun applyStatusBarPadding(view: View, windowInsets: WindowInsets): WindowInsets {
        val statusBarHeight = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
        // Left, right and bottom padding are reset to zero, so any padding the app bar had there
        // is lost.
        view.setPadding(0, statusBarHeight, 0, 0)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
