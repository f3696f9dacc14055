package com.coloros.systemclone.common.behavior

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App-bar behaviour of the screens with a second toolbar; ToolbarFragment marks the one it hosts.
 */
class SecondToolbarBehavior : CoordinatorLayout.Behavior<AppBarLayout>() {
    private var inFragment = false

    fun setInFragment(inFragment: Boolean) {
        this.inFragment = inFragment
    }
}
