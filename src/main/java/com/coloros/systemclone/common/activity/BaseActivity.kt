/*
 * Base activity that sets up each screen in onCreate: inset padding, action bar state, a
 * StateViewModel, EventBus registration and orientation by fold status. onDestroy undoes the
 * EventBus, fold listener and back callback registrations. The view model's state turns
 * back-gesture interception on or off through setBackInterceptEnabled, and interception calls
 * onBackInvoked. Each onStart checks whether the com.oplus.appplatform package is enabled and, if
 * not, shows a blocking dialog that either opens that package's settings page or finishes the
 * activity.
 */
package com.coloros.systemclone.common.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.coloros.systemclone.common.R
import com.support.preference.R as PreferenceR
import dialog.AlertDialogBuilder
import eventbus.EventBus
import fold.FoldDeviceChecker
import actionbar.ActionBarView
import app.activity.ActivityHost
import app.activity.ActivityPresenter
import app.window.ContextUtils
import app.window.EdgeToEdgeHelper
import app.clone.util.PackageUtils
import app.clone.util.SystemCloneFeatures
import app.clone.util.SystemCloneLog
import app.ui.StateViewModel
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity(), ActivityHost {

    /**
     * Created in onCreate and dereferenced with !! in onOptionsItemSelected, so menu handling
     * assumes onCreate has already run.
     */
    private var menuHelper: ActivityPresenter? = null

    private var pageViewModel: StateViewModel? = null

    /**
     * Created lazily by onStart and reused on later starts, so at most one instance exists per
     * activity.
     */
    @JvmField
    var permissionDialog: AlertDialog? = null

    /**
     * The same callback object is kept so that the unregister calls remove exactly the instance
     * that was registered.
     */
    private var backCallback: OnBackInvokedCallback? = null

    /**
     * Stays null unless fold remapping is active, so onDestroy skips the unregister in that case.
     */
    private var foldListener: FoldOrientationListener? = null

    override fun getWindowStyle(): Int = 1

    override fun shouldTrimTitle(): Boolean = true

    override fun isLightStatusBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        menuHelper = ActivityPresenter(this)
        super.onCreate(savedInstanceState)

        // Only on API 35 and above, and only when ContextUtils asks for it, does the decor view's
        // top padding follow the status bar inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (ContextUtils.needsStatusBarPadding(this)) {
                val decor = window.decorView
                decor.setOnApplyWindowInsetsListener { v, insets ->
                    applyStatusBarPadding(decor, v, insets)
                }
            }
        }
        // The lambda yields the action bar's custom view only when it is an ActionBarView,
        // otherwise null.
        menuHelper?.applyActionBarState { supportActionBar?.customView as? ActionBarView }
        initWindowStyle()
        val viewModelFactory =
            ViewModelProvider.AndroidViewModelFactory(this.application)
        val provider =
            ViewModelProvider(
                this,
                viewModelFactory
            )
        // The provider is scoped to this activity, so the same StateViewModel instance survives
        // configuration changes.
        pageViewModel =
            provider[StateViewModel::class.java]
        EventBus.getInstance().register(this)
        // For example, on a foldable with remapping allowed and status 1, the orientation becomes
        // SCREEN_ORIENTATION_USER and later status changes keep updating it; on other devices it
        // is fixed to portrait.
        if (FoldDeviceChecker.isFoldSupported() && !SystemCloneFeatures.isFoldRemapDisplayDisabled()) {
            setRequestedOrientation(
                mapFoldStatusToOrientation(FoldDeviceChecker.getFoldStatus())
            )
            foldListener = FoldOrientationListener(this).also { FoldDeviceChecker.registerFoldStatusListener(it) }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        if (SystemCloneFeatures.isTaskbarEnabled(this)) {
            findViewById<View?>(android.R.id.content)?.setOnApplyWindowInsetsListener { v, insets ->
                applyNavigationBarPadding(v, insets)
            }
        }
        // This must run after pageViewModel is assigned, because the safe call would otherwise
        // observe nothing.
        observePageStatus()
    }

    private fun applyStatusBarPadding(
        decorView: View,
        view: View,
        windowInsets: WindowInsets
    ): WindowInsets {
        // A failure here is only logged, and the insets are still returned to the framework.
        runCatching {
            val statusBar = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars())
            // The top padding is set to the status bar height, and bottom padding is forced to 0.
            // Because the height ignores visibility, a 96px status bar gives 96px of padding even
            // while the bar is hidden.
            decorView.setPadding(decorView.paddingLeft,
                statusBar.top,
                decorView.paddingRight,
                0)
        }.onFailure { exception -> SystemCloneLog.errorMessage(TAG, "onCreate setOnApplyWindowInsetsListener e:$exception") }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    private fun applyNavigationBarPadding(v: View, insets: WindowInsets): WindowInsets {
        // The bottom padding equals the navigation bar height. For example, a 48px bar gives 48px
        // of bottom padding, while left, right and top padding are kept.
        val navigationBars = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            navigationBars.bottom
        )
        return insets
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        foldListener?.let { FoldDeviceChecker.unregisterFoldStatusListener(it) }
        // The callback is only ever registered on SDK 36 and above, so it is unregistered only
        // there. It is then dropped so that it is not reused.
        backCallback?.let {
            if (Build.VERSION.SDK_INT >= 36) {
                onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(it)
            }
        }
        backCallback = null
    }

    open fun initWindowStyle() {
        EdgeToEdgeHelper.applyLightSystemBars(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        menuHelper!!.onMenuItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // This check runs on every start, so returning from the settings page reevaluates whether
        // the package is enabled and dismisses the dialog if it now is.
        if (!PackageUtils.isAppEnabled(this, "com.oplus.appplatform")) {
            if (permissionDialog == null) {
                permissionDialog = createPermissionDialog()
            }
            if (!permissionDialog!!.isShowing) {
                permissionDialog!!.show()
            }
        } else {
            permissionDialog?.let {
                if (it.isShowing) {
                    permissionDialog?.dismiss()
                }
            }
        }
    }

    /**
     * builder.show() both builds and displays the dialog, so the returned dialog is already
     * showing, and onStart's isShowing check skips a second show. The !! throws if the builder
     * returns null.
     */
    internal fun createPermissionDialog(): AlertDialog {
        val appName = PackageUtils.getPackageLabel(this, "com.oplus.appplatform")
        val builder = AlertDialogBuilder(this)
        val titleMsg = String.format(
            getString(R.string.clone_disabled_dialog_title),
            appName
        )
        builder.setTitle(titleMsg)
        val description =
            String.format(
                getString(R.string.clone_disabled_dialog_description),
                appName,
                getString(R.string.sysclone_app_name)
            )
        builder.setMessage(description)
        // The activity finishes whether or not the settings screen actually opened.
        builder.setPositiveButton(getString(R.string.clone_disabled_dialog_pos)) { _, _ ->
            jumpToAppPlatformPermissionSetting()
            finish()
        }
        builder.setNegativeButton(getString(PreferenceR.string.dialog_cancel)) { _, _ ->
            finish()
        }
        // Back presses and outside touches cannot dismiss the dialog, so the user must choose a
        // button.
        builder.setCancelable(false)
        return builder.show()!!
    }

    internal fun jumpToAppPlatformPermissionSetting() {
        // Failing to start the settings screen is logged rather than propagated.
        try {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.oplus.appplatform")))
        } catch (exception: Exception) {
            SystemCloneLog.errorMessage(
                TAG,
                "[jumpToAppPlatformPermissionSetting] e:$exception"
            )
        }
    }

    /**
     * Below API 36 this does nothing. true registers the callback, created once and reused, and
     * false unregisters it.
     */
    private fun setBackInterceptEnabled(isInterceptBackPressed: Boolean) {
        if (Build.VERSION.SDK_INT < 36) {
            return
        }

        if (isInterceptBackPressed) {
            if (backCallback == null) {
                backCallback = OnBackInvokedCallback {
                    onBackInvoked()
                }
            }
            backCallback?.let {
                onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    it
                )
            }
        } else {
            backCallback?.let {
                onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(it)
            }
        }
    }

    /**
     * Subclasses override this to act on back gestures while interception is enabled. The default
     * does nothing.
     */
    protected open fun onBackInvoked() {}

    private fun observePageStatus() {
        // Observing with this activity as the lifecycle owner ties delivery to its lifecycle. Each
        // value is treated as non-null.
        pageViewModel?.state?.observe(this) { enable ->
            SystemCloneLog.warn(TAG, "observePageStatus $enable")
            setBackInterceptEnabled(enable!!)
        }
    }

    /**
     * Each fold status change remaps the requested orientation of the referenced activity. If
     * get() returns null, nothing happens.
     */
    internal class FoldOrientationListener(private val activity: Activity) :
        FoldDeviceChecker.FoldStatusListener {
        private val activityRef = WeakReference(activity)

        override fun onFoldStatusChanged(foldStatus: Int) {
            activityRef.get()?.requestedOrientation =
                mapFoldStatusToOrientation(
                    foldStatus
                )
        }
    }

    companion object {
        private const val TAG = "BaseActivity"

        // Only fold status 1 lets the user rotate; every other status is portrait.
        fun mapFoldStatusToOrientation(foldStatus: Int): Int = when (foldStatus) {
            0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            1 -> ActivityInfo.SCREEN_ORIENTATION_USER
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
