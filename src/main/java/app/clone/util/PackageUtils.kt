/*
 * Wraps PackageManager queries and updates for apps, components and intent actions. Lookups that
 * can fail answer with false or an empty string instead of throwing, and a null context is handled
 * the same way, so callers such as the family guard checks can use the results directly.
 */
package app.clone.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object PackageUtils {

    @JvmStatic
    fun getComponentEnabledState(context: Context, componentClass: Class<*>): Int {
        // Returns one of the COMPONENT_ENABLED_STATE values for a component of the caller's own
        // package.
        return context.packageManager.getComponentEnabledSetting(ComponentName(context, componentClass))
    }

    /**
     * 判断指定包名的应用是否启用
     *
     * @return {@code true}: 启用<br> {@code false}: 停用
     */
    @JvmStatic
    fun isAppEnabled(context: Context?, packageName: String): Boolean {
        // Both a null context and an uninstalled package report the app as disabled.
        if (context == null) {
            SystemCloneLog.warn("PackageUtils", "[isAppEnable] context is null !")
            return false
        }
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            SystemCloneLog.errorMessage("PackageUtils", "[isAppEnable] e:$e")
        }
        // An installed app still counts as disabled when its enabled flag is false.
        return applicationInfo != null && applicationInfo.enabled
    }

    /**
     * 查询指定 Action 是否可用
     *
     * @param context 上下文
     * @param action  action
     * @return 该 action 是否可用
     */
    @JvmStatic
    fun isActionEnabled(context: Context, action: String): Boolean {
        val intent = Intent(action)
        // MATCH_ALL turns off the platform's result filtering; a non-null result means some
        // activity resolves the action.
        val enable = context.packageManager.resolveActivity(intent, PackageManager.MATCH_ALL) != null
        SystemCloneLog.debug("PackageUtils", "queryActionEnable,action: $action,enable: $enable")
        return enable
    }

    /**
     * 设置组件启用状态
     *
     * @param context        Context
     * @param componentClass 指定组件
     * @param enableSetting  [android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT]
     * [android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED]
     * [android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED]
     */
    @JvmStatic
    fun setComponentEnabled(context: Context, componentClass: Class<*>, enableSetting: Int) {
        val packageManager = context.packageManager
        val componentName = ComponentName(context, componentClass)
        val state = packageManager.getComponentEnabledSetting(componentName)
        // Skips the write when the state already matches. DONT_KILL_APP keeps the app process
        // running after a change, and the log shows the state read before the write.
        if (state != enableSetting) {
            packageManager.setComponentEnabledSetting(
                componentName,
                enableSetting,
                PackageManager.DONT_KILL_APP
            )
        }
        SystemCloneLog.debug("PackageUtils", "setComponentEnabled: ${componentClass.simpleName}，value: $enableSetting,statue: $state")
    }

    /**
     * 获取指定包名的应用标签
     */
    fun getPackageLabel(context: Context?, packageName: String): String {
        // Each failure path (null context, null package manager or unknown package) returns an
        // empty string, which FamilyGuardSettings treats as a cue to use its fallback name.
        if (context == null) {
            SystemCloneLog.warn("PackageUtils", "[getPackageString] context is null !")
            return ""
        }
        val packageManager: PackageManager? = context.packageManager
        if (packageManager == null) {
            SystemCloneLog.warn("PackageUtils", "[getPackageString] PackageManager is null !")
            return ""
        }
        var label = ""
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            label = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            SystemCloneLog.errorMessage("PackageUtils", "[getPackageString] e:$e")
        }
        return label
    }
}
