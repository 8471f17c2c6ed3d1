package app.observe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils

fun <T> observeWithOwner(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
    LiveDataUtils.observe(source, owner, callback)

fun <T> observeForever(source: LiveData<T>, callback: (T) -> Any?) = LiveDataUtils.observe(source, callback)
