/*
 * Checks whether this app is reported as not responding and, if so, captures the main thread's
 * current stack as a JSON array of frame strings and sends it with the process's short message.
 * lastStack keeps the last sent stack, so the same hang found again on later calls is reported
 * only once.
 */
package app.watchdog

import android.app.ActivityManager
import android.os.Looper
import org.json.JSONArray
import app.util.ErrorUtils
import app.util.AsyncImage
import app.constants.ThreadUtils
import app.util.BoundedQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrWatchdog {
    val uid: Int = android.os.Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    var lastStack: String = ""
    val eventQueue: BoundedQueue = BoundedQueue(3)
    fun reportAnr(manager: ActivityManager): Unit {
        if (ErrorUtils.isDisabled(AnrWatchdog::class.java)) {
            return
        }
        val clazz = AnrWatchdog::class.java
        try {
            // getProcessesInErrorState returns null when no process is in an error state, hence
            // the check.
            var processes = manager.getProcessesInErrorState()
            if (processes != null) {
                for (item in processes) {
                    // condition 2: the process is not responding
                    if (item.condition == 2 && item.uid == AnrWatchdog.uid) {
                        val thread: Thread = Looper.getMainLooper().thread
                        val stackTrace = thread.stackTrace
                        val jsonArray = JSONArray()
                        for (stackTraceElement in stackTrace) {
                            jsonArray.put(stackTraceElement.toString())
                        }
                        val stringValue = jsonArray.toString()
                        // Only a stack that differs from the last sent one is stored and reported;
                        // an identical stack, such as the main thread stuck in the same frame, is
                        // skipped.
                        if (stringValue != AnrWatchdog.lastStack) {
                            if (ThreadUtils.isOnMainThread(thread)) {
                                AnrWatchdog.lastStack = stringValue
                                AsyncImage.create(item.shortMsg, AnrWatchdog.lastStack).send()
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, including one from the ActivityManager call or from sending, is logged
            // here and not thrown to the caller.
            ErrorUtils.logError(clazz, e)
        }
    }
}
