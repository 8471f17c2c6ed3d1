package app.viewer3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.capi.LiveDataUtils
import app.state.LoadState

/**
 * Observers bound to a lifecycle owner (a fragment, its view or an activity) that hand each value
 * to a callback, and a clamp used by the bookcase offsets.
 */
object LiveDataExtensions {

    @JvmStatic
    fun <T> observe(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
        LiveDataUtils.observe(source, owner, callback)

    @JvmStatic
    fun <T> observe(source: LiveData<T>, callback: (T) -> Any?) = LiveDataUtils.observe(source, callback)

    /**
     * Hands on each value set on [source] once, to the first of its event observers that is active
     * (an event is consumed): the value that it holds already when the first registers was told
     * before, and an activity that comes back is not shown again what another one showed.
     */
    @JvmStatic
    fun <T> observeEvent(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) {
        // The values set on source, and those handed on, counted by an observer that sees each.
        val count = events.getOrPut(source) { IntArray(2).also { c -> source.observeForever { c[0]++ }; c[1] = c[0] } }
        source.observe(owner) { value ->
            if (count[1] < count[0]) {
                count[1] = count[0]
                callback(value)
            }
        }
    }

    private val events = java.util.WeakHashMap<LiveData<*>, IntArray>()

    @JvmStatic fun <T> observeValue(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) = observe(source, owner, callback)
    /**
     * Hands on the values that are not null: its callers take a value that is there (the serial
     * tab's weekly answer, which is null while it loads; the Top headers; a request's Resource).
     */
    @JvmStatic fun <T> observeWith(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
        observeNonNull(source, owner) { callback(it) }
    @JvmStatic fun <T> observeChanges(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) = observe(source, owner, callback)
    @JvmStatic fun <T> observeResource(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) = observe(source, owner, callback)
    @JvmStatic fun <T> observeInFragment(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) = observe(source, owner, callback)
    @JvmStatic fun <T> observeForOwner(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) = observe(source, owner, callback)
    @JvmStatic fun <T> observeForFragment(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) = observe(source, owner, callback)

    /** Hands on only the values that are not null. */
    @JvmStatic
    fun <T> observeNonNull(source: LiveData<T>, owner: LifecycleOwner, callback: (T & Any) -> Any?) {
        source.observe(owner) { value -> if (value != null) callback(value) }
    }

    @JvmStatic
    fun <T> observeNotNull(source: LiveData<T>, callback: (T & Any) -> Any?) {
        source.observeForever { value -> if (value != null) callback(value) }
    }

    @JvmStatic
    fun <T> observeOnce(source: LiveData<T>, callback: (T) -> Any?) = LiveDataUtils.observeOnce(source, callback)

    @JvmStatic
    fun <T> observeValueOnce(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
        LiveDataUtils.observeOnce(source, owner, callback)

    /** The final Resource of a request, once, while owner is active. */
    @JvmStatic
    fun <T> observeResult(source: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) =
        LiveDataUtils.observeResult(source, owner, callback)

    /** The load state of the Resources that source emits. */
    @JvmStatic
    fun toMediator(source: LiveData<*>): MediatorLiveData<LoadState> = LiveDataUtils.toMediator(source)

    @JvmStatic
    fun wrap(source: LiveData<*>): MediatorLiveData<LoadState> = LiveDataUtils.toMediator(source)

    /** value limited to [min, max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Int): Float = value.coerceIn(min, max.toFloat())
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observe(this, owner, callback)
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observe(this, owner, callback)
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observe(this, owner, callback)
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observe(this, owner, callback)
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observe(this, owner, callback)
fun <T> LiveData<T>.observeWithOwner(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observe(this, owner, callback)
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T & Any) -> Any?) =
    LiveDataExtensions.observeNonNull(this, owner, callback)

/** The first value, once. */
fun <T> LiveData<T>.observeOnce(callback: (T) -> Any?) = LiveDataUtils.observeOnce(this, callback)
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, callback: (T) -> Any?) = LiveDataUtils.observeOnce(this, owner, callback)
