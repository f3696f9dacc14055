/*
 * Runs tasks one at a time, in submission order, on a single lazily created worker thread whose
 * queue has no bound.
 */
package app.threading

import app.clone.util.SystemCloneLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SingleTaskThreadPool {
    // One worker thread, so submitted tasks run one after another
    val executor: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
    }

    @JvmStatic
    fun execute(runnable: Runnable?) {
        try {
            // Any exception from execute, such as the NullPointerException for a null runnable, is
            // logged and not rethrown.
            executor.execute(runnable)
        } catch (e: Exception) {
            SystemCloneLog.errorMessage("SingleTaskThreadPoolUtils", "execute single task error: ")
        }
    }
}
