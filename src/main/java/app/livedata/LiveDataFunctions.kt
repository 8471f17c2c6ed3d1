package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.capi.LiveDataUtils
import app.state.LoadState

/** The first value, once. */
/** The request's result, once: its caller (EventUrlOpenCoroutine) reads the answer's data, which LOADING does not carry. */
fun <T> LiveData<T>.observeOnce(callback: (T) -> Any?) = LiveDataUtils.observeResult(this, callback)

fun <T> observeOnce(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
    LiveDataUtils.observeOnce(source, owner, callback)

/** Each value that is there (the viewer's callbacks take none of its mapped nulls while loading). */
fun <T> observe(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
    LiveDataUtils.observe(source, owner) { if (it != null) callback(it) }

/** The load state of the Resources this LiveData emits. */
fun LiveData<*>.toMediatorLiveData(): MediatorLiveData<LoadState> = LiveDataUtils.toMediator(this)
