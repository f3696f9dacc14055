/*
 * Static helpers that close a cursor while logging instead of throwing, treat taps within 500 ms
 * of the last accepted one as rapid, and check whether the foreground task's top activity belongs
 * to this app's package.
 */
package app.clone.util

import android.app.ActivityManager
import android.content.Context
import android.database.Cursor

object AppUtils {
    private var lastClickTime: Long = 0

    @JvmStatic
    fun closeCursorQuietly(cursor: Cursor?) {
        try {
            cursor?.close()
        } catch (e: Exception) {
            SystemCloneLog.errorMessage("Utils", "cursor close failed! e=$e")
        }
    }

    @JvmStatic
    fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Only accepted clicks move lastClickTime. For taps at 0, 300 and 600 ms, the 300 ms tap
        // is rapid and the 600 ms tap is accepted, because 600 - 0 >= 500.
        if (currentTime - lastClickTime < 500) {
            return true
        }
        lastClickTime = currentTime
        return false
    }

    @JvmStatic
    fun isAppOnTop(context: Context): Boolean {
        val runningTasks = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(1)
        if (runningTasks.isNotEmpty()) {
            for (task in runningTasks) {
                val topActivityName = task.topActivity?.packageName
                if (topActivityName == context.packageName) {
                    return true
                }
            }
        }
        return false
    }
}
