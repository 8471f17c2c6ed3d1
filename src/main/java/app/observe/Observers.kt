package app.observe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils
import app.state.LoadState
import app.state.Resource

fun <T> observeWithOwner(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
    LiveDataUtils.observe(source, owner, callback)

/**
 * Hands on the request's answer once it is there, a successful Resource (its data is what the
 * viewer's last page logs); loading and failures are not handed on.
 */
fun <T> observeForever(source: LiveData<T>, callback: (T) -> Any?) =
    LiveDataUtils.observeResult(source) { if ((it as Resource<*>?)?.status == LoadState.SUCCESS) callback(it) }
