package mage.app.core.data.resource

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.state.Resource

/**
 * Hands each result's data, mapped through [mapper], to [target]; a result without data changes
 * nothing.
 */
class MapFunctionObserver<T, R>(
    private val target: MediatorLiveData<R>,
    private val mapper: Function<T, R>,
) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) {
        val data = value.data ?: return
        target.value = mapper.apply(data)
    }
}
