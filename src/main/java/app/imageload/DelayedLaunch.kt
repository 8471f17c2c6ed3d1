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
}
