package app.threading

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared worker pool for user management, data loading and transfers.
 */
object BackgroundExecutor {
    private val pool: Executor by lazy { Executors.newFixedThreadPool(4) }

    @JvmStatic
    fun getInstance(): Executor = pool
}
