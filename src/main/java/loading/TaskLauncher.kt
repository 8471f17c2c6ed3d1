package loading

import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [task] off the main thread on the application's scope, then [onComplete] on the main
 * thread, whether the task ended normally or failed.
 */
fun launchTask(task: suspend (CoroutineScope) -> Any?, onComplete: () -> Any?): Job =
    MageApplication.mageApplication.appScope.launch(Dispatchers.Main) {
        try {
            withContext(Dispatchers.IO) { task(this) }
        } finally {
            onComplete()
        }
    }
