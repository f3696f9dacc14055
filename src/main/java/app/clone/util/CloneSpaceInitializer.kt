/*
 * Shows the settings entry, then clears both share-notification bits back to 0.
 */
package app.clone.util

import android.content.Context

object CloneSpaceInitializer {
/**
 * 初始化入口，并重置系统设置中的分享通知状态
 */
@JvmStatic
fun initCloneSpace(context: Context) {
    SettingsUtils.showEntry(context)
    CloneShareSettings.resetShareNotification(context)
}
}
