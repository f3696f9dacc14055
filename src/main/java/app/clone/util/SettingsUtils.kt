/*
 * Hides or shows the app's launcher entry by disabling or enabling its package through the owner
 * user's package manager, and records the choice in a global setting that isEntryHidden reads
 * back.
 */
package app.clone.util

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

object SettingsUtils {

    /** 判断用户主动隐藏入口开关是否处于隐藏状态 */
    fun isEntryHidden(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // A null context or an unset value counts as shown; only 1 means hidden.
        return Settings.Global.getInt(context.contentResolver, "system_clone_hide_entry", 0) == 1
    }

    /** 显示应用入口 */
    fun showEntry(context: Context?) {
        setHiddenStatus(context, false)
    }

    fun setHiddenStatus(context: Context?, hide: Boolean) {
        if (context == null) {
            return
        }
        val ownerUserContext = SystemCloneUserManager.getOwnerUserContext(context)
        val packageManager = ownerUserContext?.packageManager
        if (packageManager != null) {
            val enabledSetting = packageManager.getApplicationEnabledSetting(context.packageName)
            // Showing writes 0; hiding sets it to 1 even when the package was already disabled.
            var settingValue = 0
            if (hide) {
                if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    packageManager.setApplicationEnabledSetting(
                        context.packageName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        0
                    )
                }
                settingValue = 1
            } else if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED && enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                packageManager.setApplicationEnabledSetting(
                    context.packageName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    0
                )
            }
            // 将隐藏状态持久化
            Settings.Global.putInt(context.contentResolver, "system_clone_hide_entry", settingValue)
            DCSUtils.reportHiddenState(context, settingValue)
            return
        }
        // Reached only when the owner user's package manager is unavailable; then neither the
        // package state nor the setting changes.
        SystemCloneLog.errorMessage("SettingsUtils", "setHiddenStatus failed!")
    }

}
