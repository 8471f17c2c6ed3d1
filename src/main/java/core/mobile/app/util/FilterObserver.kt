package core.mobile.app.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Hands on to [target] only the values that [filter] lets through. */
class FilterObserver<T>(private val filter: (T?) -> Boolean, private val target: MutableLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        if (filter(value)) target.value = value
    }
}
