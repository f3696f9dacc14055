/*
 * Hosts CloneSettingsFragment in a single container and applies window insets to that container.
 * On recreation it reuses the fragment the manager already holds under the tag
 * "cloneSettingFragment", so only one instance is ever kept.
 */
package com.coloros.systemclone.clonespace.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.coloros.systemclone.clonespace.R
import com.coloros.systemclone.common.activity.BaseActivity
import fragment.CloneSettingsFragment
import app.window.ContextUtils

class CloneSpaceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val container = findViewById<View>(R.id.fragment_container)
        ContextUtils.applyContainerInsets(container, this)

        // 如果已存在，复用Fragment，不存在，New新的
        val fragment: Fragment = supportFragmentManager.findFragmentByTag("cloneSettingFragment")
            ?: CloneSettingsFragment()
        // The replace call uses the same tag that the lookup above searches for. That shared tag
        // is what lets the next recreation find this instance.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            fragment, "cloneSettingFragment"
        ).commit()
    }



    companion object {
    }
}
