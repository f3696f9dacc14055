/*
 * Hosts a fragment that is picked by the "action" string extra. Only "hidden_fragment" is handled,
 * and it shows HiddenFragment. A missing or different value leaves the container empty.
 */
package com.coloros.systemclone.clonespace.ui

import android.os.Bundle
import android.view.View
import com.coloros.systemclone.clonespace.R
import com.coloros.systemclone.common.activity.BaseActivity
import fragment.HiddenFragment
import app.window.ContextUtils

class FragmentWrapperActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val container = findViewById<View>(R.id.fragment_container)
        ContextUtils.applyContainerInsets(container, this)
        val action = intent.getStringExtra("action")
        // No tag is used, and replace runs on every onCreate. After recreation, a fresh
        // HiddenFragment therefore replaces the one the manager restored.
        when(action){
            "hidden_fragment" -> {
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_container,
                    HiddenFragment()
                ).commit()
            }
        }
    }
}
