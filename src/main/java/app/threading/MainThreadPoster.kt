/*
 * Runs work on the main thread through a Handler bound to the main Looper, running it inline when
 * the caller is already on that thread.
 */
package app.threading

import android.content.Context
import android.os.Handler
import android.os.Looper

object MainThreadPoster {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(context: Context?, runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Always queues, even from the main thread; delay is in milliseconds.
     */
    fun postDelayed(runnable: () -> Unit, delay: Long = 1000) {
        mainHandler.postDelayed({ runnable.invoke() }, delay)
    }
}
