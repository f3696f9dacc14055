/*
 * Attaches to an AppBarLayout inside a CoordinatorLayout and adds no layout or scroll handling of
 * its own, only a flag that setInFragment overwrites.
 */
package com.coloros.systemclone.common.behavior

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Behaviour of a page's app bar; a page hosted in a fragment says so through [setInFragment].
 */
class SecondToolbarBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<AppBarLayout>(context, attrs) {
    /**
     * Stays false until setInFragment is called, and each later call replaces the earlier value.
     */
    private var inFragment = false

    fun setInFragment(inFragment: Boolean) {
        this.inFragment = inFragment
    }
}
