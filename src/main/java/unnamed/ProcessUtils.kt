/*
 * Identifies the main process by matching this pid's process name against the package name.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {

    /** True in the process named after the package (the app's main process). */
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        val name = manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        // When the process list is null or lacks this pid, the name is null and the result is
        // true. A process named with a suffix after the package, such as <package>:push, gives
        // false.
        return name == null || name == context.packageName
    }
}
