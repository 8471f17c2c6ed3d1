package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.system.exitProcess

/** Coroutine block that waits a second, notifies [activity] and then terminates the process. */
internal fun ExitAppCoroutine(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    delay(1000L)
    activity.prepareExit(true)
    exitProcess(1)
}
