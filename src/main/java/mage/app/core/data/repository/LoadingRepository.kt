package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.state.LoadState

/**
 * Collects the loading state of running requests for the screen's loading indicator: isLoading is
 * true while any registered source is loading. A source emits a LoadState or a Boolean loading
 * flag.
 */
class LoadingRepository {

    private val states = LinkedHashMap<LiveData<*>, Boolean>()

    val isLoading = MediatorLiveData(false)

    fun add(source: LiveData<*>) {
        if (states.containsKey(source)) return
        states[source] = false
        isLoading.addSource(source) { value ->
            states[source] = value == LoadState.LOADING || value == true
            isLoading.value = states.values.any { it }
        }
    }

    fun removeLoading(source: LiveData<*>) {
        if (states.remove(source) == null) return
        isLoading.removeSource(source)
        isLoading.value = states.values.any { it }
    }

    fun addLoading(source: LiveData<*>) = add(source)
    fun addLoadingInfo(source: LiveData<*>) = add(source)
    fun addLoadingSource(source: LiveData<*>) = add(source)
    fun addLoadingStatus(source: LiveData<*>) = add(source)
    fun register(source: LiveData<*>) = add(source)
    fun showLoading(source: LiveData<*>) = add(source)
    fun track(source: LiveData<*>) = add(source)
}
