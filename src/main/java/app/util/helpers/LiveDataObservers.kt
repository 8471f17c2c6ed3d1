/*
 * Extension functions that observe a LiveData with a Kotlin lambda tied to a LifecycleOwner, each
 * passing the receiver, owner and callback on to a helper object.
 */
package app.util.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils
import app.viewer3.LiveDataExtensions

/** The first value while owner is active, once. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observeOnce(this, owner, callback)

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observe(this, owner, callback)

/**
 * The callback type T & Any means it is only ever handed non-null values.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T & Any) -> Any?) =
    LiveDataExtensions.observeNonNull(this, owner, callback)
