/*
 * Reads and toggles the enabled state of two switch activities. The switch-to-owner activity lives
 * in the current context's user, and the switch-to-clone activity is handled through the owner
 * user's context. Each change reports the requested visibility as 1 or 0.
 */
package app.clone.util

import android.content.Context
import android.content.pm.PackageManager
import com.coloros.systemclone.clonespace.ui.SwitchToOwnerActivity
import com.coloros.systemclone.dorvarel.SwitchToCloneActivity
import kotlin.jvm.JvmStatic

/**
 * 切换入口管理: 克隆空间切换到机主空间入口SwitchToOwnerActivity; 机主空间切换到克隆空间入口SwitchToCloneActivity
 */
object CloneSwitchHelper {
    /**
     * Only an explicit ENABLED state counts, so DEFAULT and DISABLED both give false.
     */
    @JvmStatic
    fun isSwitchToOwnerEnabled(context: Context) =
        PackageUtils.getComponentEnabledState(context, SwitchToOwnerActivity::class.java) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED

    /**
     * Gives false when no owner user context is available, because null == true is false.
     */
    @JvmStatic
    fun isSwitchToCloneEnabled(context: Context) =
        // 机主空间开启切换到克隆空间入口
        SystemCloneUserManager.getOwnerUserContext(context)?.let {
            PackageUtils.getComponentEnabledState(
                it, SwitchToCloneActivity::class.java
            ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } == true

    fun setSwitchToOwnerVisible(context: Context, show: Boolean) {
        // Hiding writes DISABLED rather than DEFAULT, so the component stays off whatever its
        // manifest declares.
        val status = if (show) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        PackageUtils.setComponentEnabled(context, SwitchToOwnerActivity::class.java, status)
        DCSUtils.reportCloneDesktopIconState(context, if (show) 1 else 0)
    }

    fun setSwitchToCloneVisible(context: Context, show: Boolean) {
        val status = if (show) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        SystemCloneUserManager.getOwnerUserContext(context)?.let {
            PackageUtils.setComponentEnabled(
                it, SwitchToCloneActivity::class.java, status
            )
        }

        DCSUtils.reportOwnerDesktopIconState(context, if (show) 1 else 0)
    }

}
