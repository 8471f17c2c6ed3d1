package app.core.main.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.capi.LiveDataUtils
import app.state.LoadState
import app.state.Resource
import app.viewer3.LiveDataExtensions

/** The load state of the Resources this LiveData emits. */
fun LiveData<*>.toLoadingStatus(): MediatorLiveData<LoadState> = LiveDataUtils.toMediator(this)

/** The final Resource of the request, once. */
fun <T> LiveData<T>.observeWhenFinished(callback: (T) -> Any?) = LiveDataUtils.observeResult(this, callback)

/** The data of the final Resource of the request, once, when it has data. */
fun <D> LiveData<out Resource<D>?>.observeDataWhenFinished(callback: (D & Any) -> Any?) {
    @Suppress("UNCHECKED_CAST")
    LiveDataUtils.observeResult(this as LiveData<Resource<D>?>) { resource ->
        resource?.data?.let { callback(it) }
    }
}

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T & Any) -> Any?) =
    LiveDataExtensions.observeNonNull(this, owner, callback)
