package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.state.LoadState
import app.state.Resource

/**
 * Hands each Resource of [source] on to [mediator], and detaches [source] once it has finished
 * (any state but LOADING). Kind 0 is the only one the app builds.
 */
@Suppress("UNCHECKED_CAST")
class MediatorUpdateLambda(
    private val mediator: MediatorLiveData<Resource<Any?>>,
    private val source: LiveData<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val resource = value as Resource<Any?>
        if (resource.status != LoadState.LOADING) {
            mediator.removeSource(source)
        }
        mediator.value = resource
        return Unit
    }
}
