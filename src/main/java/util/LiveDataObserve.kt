/*
 * Passes source, owner and callback to LiveDataUtils.observe and returns its result.
 */
package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils

fun <T> observeData(owner: LifecycleOwner, source: LiveData<T>, callback: (T) -> Any?) =
    LiveDataUtils.observe(source, owner, callback)
