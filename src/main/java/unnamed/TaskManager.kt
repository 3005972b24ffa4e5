/*
 * Shares one main-looper Handler. A Task holds only a name, so any Task created with the same
 * string cancels the messages posted with that string as their token.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Named main-thread tasks: `task(name).cancel()` drops every message queued on [main] with the
 * name as its token.
 */
object TaskManager {

    val main = Handler(Looper.getMainLooper())

    class Task(private val name: String) {
        fun cancel() = main.removeCallbacksAndMessages(name)
    }

    fun task(name: String): Task = Task(name)
}
