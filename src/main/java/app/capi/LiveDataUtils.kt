package app.capi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.state.LoadState
import app.state.Resource

/**
 * Helpers around LiveData that carries Resource values: a LiveData of a request's load state for
 * the loading trackers, and observers that hand values, the final result or its data to a callback.
 */
object LiveDataUtils {

    /**
     * A mediator that follows source and holds the status of each Resource it emits. A plain value
     * (a local database read such as ComicViewer's stored comic detail) has no status and holds
     * null.
     */
    @JvmStatic
    fun toMediator(source: LiveData<*>): MediatorLiveData<LoadState> {
        val mediator = MediatorLiveData<LoadState>()
        mediator.addSource(source) { value -> mediator.value = (value as? Resource<*>)?.status }
        return mediator
    }

    @JvmStatic fun toMediatorLiveData(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun mediatorOf(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun asMediator(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun mediate(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toSource(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toFlow(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun loadingStatusOf(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun asLiveData(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toStatus(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun asStatus(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toObservable(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toLoadState(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toLoadingState(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toLoadingSource(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toLoadingLiveData(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun toLoadingFlag(source: LiveData<*>) = toMediator(source)
    @JvmStatic fun wrap(source: LiveData<*>) = toMediator(source)

    /**
     * A mediator that holds [transform] of the data of each Resource that source emits; a result
     * without data (loading, a failure) changes nothing.
     */
    @JvmStatic
    fun <T, R> mapValues(source: LiveData<out Resource<T>?>, transform: (T) -> R): MediatorLiveData<R> {
        val mediator = MediatorLiveData<R>()
        mediator.addSource(source) { value -> value?.data?.let { mediator.value = transform(it) } }
        return mediator
    }

    /** Hands every value to callback, with no lifecycle. */
    @JvmStatic
    fun <T> observe(source: LiveData<T>, callback: (T) -> Any?) {
        source.observeForever { callback(it) }
    }

    @JvmStatic
    fun <T> observe(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) {
        source.observe(owner) { callback(it) }
    }

    @JvmStatic fun <T> observeForever(source: LiveData<T>, callback: (T) -> Any?) = observe(source, callback)
    /**
     * Hands the data of each successful Resource to callback (nothing while loading, after a
     * failure or for null data), with no lifecycle.
     */
    @JvmStatic
    fun <T> observeValue(source: LiveData<out Resource<T>>, callback: (T) -> Any?) =
        observe(source) { resource -> resource.data?.takeIf { resource.status == LoadState.SUCCESS }?.let { callback(it) } }
    /** Hands the first value to callback, which joins the source to a mediator that follows it from then on. */
    @JvmStatic fun <T> observeSource(source: LiveData<T>, callback: (T) -> Any?) = observeOnce(source, callback)
    @JvmStatic fun <T> observeResource(source: LiveData<T>, callback: (T) -> Any?) = observe(source, callback)
    @JvmStatic
    fun <T> observeResource(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
        observe(source, owner, callback)

    /**
     * Hands the first value to callback and stops observing; a Resource that is still loading is no
     * value yet (its data is null), so the request's result is handed on.
     */
    @JvmStatic
    fun <T> observeOnce(source: LiveData<T>, callback: (T) -> Any?) {
        source.observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                if ((value as Any? as? Resource<*>)?.status == LoadState.LOADING) return
                source.removeObserver(this)
                callback(value)
            }
        })
    }

    @JvmStatic
    fun <T> observeOnce(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) {
        source.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                if ((value as Any? as? Resource<*>)?.status == LoadState.LOADING) return
                source.removeObserver(this)
                callback(value)
            }
        })
    }

    /**
     * Waits for the Resource to stop loading, stops observing and hands the final Resource to
     * callback: one result per request.
     */
    @JvmStatic
    fun <T> observeResult(source: LiveData<T>, callback: (T) -> Any?) {
        source.observeForever(ResultObserver(source, callback))
    }

    @JvmStatic
    fun <T> observeResult(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) {
        source.observe(owner, ResultObserver(source, callback))
    }

    @JvmStatic fun <T> observeWith(source: LiveData<T>, callback: (T) -> Any?) = observeResult(source, callback)
    @JvmStatic fun <T> forward(source: LiveData<T>, callback: (T) -> Any?) = observeResult(source, callback)
    @JvmStatic fun <T> subscribe(source: LiveData<T>, callback: (T) -> Any?) = observeResult(source, callback)

    /** Like observeResult, but hands on only the data of a successful result. */
    @JvmStatic
    fun <D> observeResponse(source: LiveData<out Resource<D>?>, callback: (D) -> Any?) {
        @Suppress("UNCHECKED_CAST")
        observeResult(source as LiveData<Resource<D>?>) { resource -> dataOfSuccess(resource, callback) }
    }

    @JvmStatic
    fun <D> observeResponse(source: LiveData<out Resource<D>?>, owner: LifecycleOwner, callback: (D) -> Any?) {
        @Suppress("UNCHECKED_CAST")
        observeResult(source as LiveData<Resource<D>?>, owner) { resource -> dataOfSuccess(resource, callback) }
    }

    private fun <D> dataOfSuccess(resource: Resource<D>?, callback: (D) -> Any?) {
        val data = resource?.data
        if (resource?.status == LoadState.SUCCESS && data != null) callback(data)
    }

    private class ResultObserver<T>(val source: LiveData<T>, val callback: (T) -> Any?) : Observer<T> {
        override fun onChanged(value: T) {
            val resource: Any? = value
            if ((resource as Resource<*>?)?.status == LoadState.LOADING) return
            source.removeObserver(this)
            callback(value)
        }
    }
}

/** The load state of the Resources this LiveData emits. */
fun LiveData<*>.toLoadingLiveData(): MediatorLiveData<LoadState> = LiveDataUtils.toMediator(this)

fun LiveData<*>.asLoadingState(): MediatorLiveData<LoadState> = LiveDataUtils.toMediator(this)

fun <T> LiveData<T>.observeEvents(owner: LifecycleOwner, callback: (T) -> Any?) =
    LiveDataUtils.observe(this, owner, callback)

/** The final Resource of the request, once. */
fun <T> LiveData<T>.observeResult(owner: LifecycleOwner, callback: (T) -> Any?) =
    LiveDataUtils.observeResult(this, owner, callback)
