package app.imageload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DelayedLaunch {

    fun <T> launchAfterDelay(
        scope: CoroutineScope,
        delayMillis: Long,
        operation: () -> T
    ) {
        // If the scope is cancelled during the delay, operation never runs; its result is
        // discarded.
        scope.launch {
            delay(delayMillis)

            scope.launch(Dispatchers.Main) {
                operation()
            }
        }
    }

    /** The same wait as a coroutine body to launch: delayMillis, then operation on the main thread. */
    operator fun invoke(delayMillis: Long, scope: CoroutineScope, operation: () -> Any?): suspend CoroutineScope.() -> Unit = {
        delay(delayMillis)
        scope.launch(Dispatchers.Main) {
            operation()
        }
    }
}
