/*
 * Shows the privacy policy screen. It inflates the layout and, on newer platforms when needed,
 * pads the decor view for the status bar. It sets the toolbar as an action bar with an up button,
 * offsets the scroll view below the app bar through PaddingLayoutListener, and places a
 * PrivacyPolicyFragment in the settings container. Tapping the up button finishes the activity.
 */
package com.coloros.systemclone.common.privacy

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import app.privacy.PrivacyPolicyFragment
import app.window.ContextUtils
import app.clone.util.SystemCloneLog
import com.coloros.systemclone.common.R
import com.coloros.systemclone.common.activity.BaseActivity
import com.coui.appcompat.scrollview.COUINestedScrollView
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * 隐私界面
 */
class PrivacyPolicyActivity : BaseActivity() {
    lateinit var contentFragment: Fragment

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_privacy)
        // The insets listener is installed only on VANILLA_ICE_CREAM or newer and only when
        // ContextUtils reports that the status bar needs padding; otherwise no listener is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
            ContextUtils.needsStatusBarPadding(this)
        ) {
            val rootView = this.window.decorView
            rootView.setOnApplyWindowInsetsListener { _, insets ->
                try {
                    // getInsetsIgnoringVisibility gives the top padding the status bar height even
                    // while the bar is hidden; the bottom padding is forced to 0.
                    rootView.setPadding(
                        rootView.paddingLeft,
                        insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top,
                        rootView.paddingRight,
                        0
                    )
                } catch (e: Throwable) {
                    SystemCloneLog.errorMessage(
                        "PrivacyPolicyActivity",
                        "onCreate setOnApplyWindowInsetsListener e:$e"
                    )
                }
                // The insets are returned unchanged, so child views still receive them.
                insets
            }
        }
        ContextUtils.applyContainerInsets(findViewById(R.id.cl_container), this)
        val toolbar = findViewById<COUIToolbar>(R.id.toolbar).apply {
            title = ""
            setSupportActionBar(this)
        }
        // 添加返回图标
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        val scrollView = findViewById<COUINestedScrollView>(R.id.scrollview)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        // The listener removes itself once the app bar has a height, so the scroll padding is
        // applied a single time.
        appBarLayout.viewTreeObserver.addOnGlobalLayoutListener(
            PaddingLayoutListener(appBarLayout ,scrollView)
        )

        contentFragment = PrivacyPolicyFragment()
        commitFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up button enabled above.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * This uses replace, so calling it again swaps in whatever contentFragment holds.
     * contentFragment must be assigned first, or the lateinit access throws.
     */
    fun commitFragment() {
        supportFragmentManager.beginTransaction().replace(
            R.id.settings_content,
                contentFragment
            ).commit()
    }
}
