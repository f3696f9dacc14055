/*
 * Lets an activity draw behind the status and navigation bars: the window stops fitting system
 * windows and both bars become transparent. applyLightSystemBars also picks dark bar icons in day
 * mode and light ones in night mode.
 */
package app.window

import android.app.Activity
import android.graphics.Color
import androidx.core.view.ViewCompat
import theme.ThemeColors

object EdgeToEdgeHelper {

    /**
     * 为 Activity 启用 edge-to-edge 全面屏效果。
     */
    @JvmStatic
    fun enableEdgeToEdge(activity: Activity) {
        val window = activity.window
        window.setDecorFitsSystemWindows(false)
        setTransparentBars(activity)
    }

    /**
     * 设置系统栏为透明背景。
     */
    @JvmStatic
    fun setTransparentBars(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Without this the system may still lay a contrast scrim over the navigation bar, so the
        // bar would not look fully transparent.
        window.isNavigationBarContrastEnforced = false
    }

    /**
     * 设置系统栏为透明背景，并顶部状态栏/底部导航栏文字颜色随主题切换。
     */
    @JvmStatic
    fun applyLightSystemBars(activity: Activity) {
        setTransparentBars(activity)
        // 根据当前是否为夜间模式设置文字颜色
        val windowInsetsController = ViewCompat.getWindowInsetsController(
            activity.window.decorView
        )
        windowInsetsController?.apply {
            // 白天：状态栏/导航栏文字为深色
            // 夜晚：状态栏/导航栏文字为浅色
            isAppearanceLightStatusBars = !ThemeColors.isDarkMode(activity)
            isAppearanceLightNavigationBars = !ThemeColors.isDarkMode(activity)
        }
    }
}
