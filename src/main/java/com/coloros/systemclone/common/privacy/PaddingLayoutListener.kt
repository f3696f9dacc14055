/*
 * Sets a scroll view's top padding to an app bar's measured height after the first layout that
 * gives a nonzero height.
 */
package com.coloros.systemclone.common.privacy

import android.view.ViewTreeObserver
import com.coui.appcompat.scrollview.COUINestedScrollView
import com.google.android.material.appbar.AppBarLayout

/**
 * 隐私界面应用布局边距
 */
class PaddingLayoutListener(
    private val appBarLayout: AppBarLayout,
    private val scrollView: COUINestedScrollView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // 获取 AppBarLayout 的实际高度
        val appBarHeight = appBarLayout.measuredHeight
        // The height is 0 until the bar is measured, so the listener stays registered and tries
        // again on each later layout pass.
        if (appBarHeight > 0) {
            scrollView.setPadding(0, appBarHeight, 0, 0)
            appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
