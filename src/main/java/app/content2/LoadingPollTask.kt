package app.content2

import android.os.Handler
import androidx.lifecycle.LiveData
import app.state.LoadState
import kotlinx.coroutines.delay

class LoadingPollTask(
    private val handler: Handler,
    private val data: LiveData<LoadState>,
    private val registry: AutoObserverRegistry
) {
    // Checks the status a few times; if it never turns to loading, hands it back to the registry.
    suspend fun run() {
        // The loop makes five checks 10 ms apart, so the post happens after about 50 ms at the
        // earliest.
        for (i in 0..<5) {
            delay(10)

            if (data.value == LoadState.LOADING) return
        }

        // The registry call runs on the handler's thread, not in this coroutine.
        handler.post(DispatchRunnable(0, registry, data))
    }
}
