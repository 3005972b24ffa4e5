/*
 * Provides three shared executors: one single thread for disk work, a thread pool for network
 * work, and one that posts tasks to the Android main thread. diskIO and networkIO are vars, so
 * they can be reassigned.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AppExecutors {
    var diskIO: Executor = Executors.newSingleThreadExecutor()
    /**
     * Tasks beyond three busy threads wait in the unbounded queue, so no more than three threads
     * run.
     */
    var networkIO: Executor =
        ThreadPoolExecutor(3, 10, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
    val mainThread: Executor = MainThreadExecutor()

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }

    }
}
