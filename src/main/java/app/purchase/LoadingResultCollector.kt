/*
 * Builds a coroutine block that emits the loading result's data on SUCCESS and null on FAILURE,
 * and emits nothing for any other state, such as LOADING.
 */
package app.purchase

import app.state.LoadState
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

fun collectLoadingResult(loadingInfo: Resource<*>, listener: FlowCollector<Any?>): suspend CoroutineScope.() -> Unit = {
    when (loadingInfo.state) {
        LoadState.FAILURE -> listener.emit(null)
        LoadState.SUCCESS -> listener.emit(loadingInfo.data)
        else -> {
        }
    }
}
