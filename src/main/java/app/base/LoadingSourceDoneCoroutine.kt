package app.base

import android.os.Handler
import androidx.lifecycle.LiveData
import app.content2.AutoObserverRegistry
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block run when a tracked request leaves LOADING: on the main thread, [data] stops
 * counting as a loading source of the registry's aggregator, which then recomputes its state.
 */
@Suppress("UNCHECKED_CAST")
internal fun LoadingSourceDoneCoroutine(handler: Handler, data: LiveData<*>, registry: AutoObserverRegistry): suspend CoroutineScope.() -> Unit = {
    handler.post {
        val store = registry.store
        if (store.sources.remove(data)) {
            store.removeSource<Any?>(data as LiveData<Any?>)
            store.refreshState()
        }
    }
}
