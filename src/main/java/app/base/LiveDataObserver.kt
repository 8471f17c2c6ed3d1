/*
 * One Observer class whose kind, fixed at construction, selects how each value is handled; target
 * and source hold kind-specific objects that onChanged casts back. Kinds 0 to 4 remove this
 * observer from the observed LiveData once a terminal or first usable value arrives, making it a
 * one-shot listener. Kind 5 lets a predicate decide when to detach, while kind 6 and the default
 * stay attached. A wrong object for the chosen kind surfaces only as a ClassCastException inside
 * onChanged.
 */
package app.base

import android.os.Handler
import android.os.Looper
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calvotor.mage2.app.MageApplication
import app.content2.AutoObserverRegistry
import app.content2.LoadingStateAggregator
import app.purchase.FunctionObserver as CallbackObserver
import app.purchase.SwitchLambda
import app.prefs2.PrefsManager
import app.state.LoadState
import app.state.Resource
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class LiveDataObserver(
    val kind: Int,
    val target: Any,
    val source: Any
) : Observer<Any?> {

    /**
     * Reorders the primary arguments; the caller still chooses the kind.
     */
    constructor(data: LiveData<*>, target: Any, kind: Int) : this(kind, target, data)

    constructor(source: MediatorLiveData<*>, callback: (Any?) -> Unit) : this(2, callback, source)

    /**
     * Kind 3 swaps the slots: target is the observed LiveData and source is the callback, the
     * reverse of kinds 2 and 4.
     */
    constructor(target: MutableLiveData<*>, callback: (Any?) -> Unit) : this(3, target, callback)

    constructor(source: LiveData<*>, callback: (Any?) -> Unit) : this(4, callback, source)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: target must be a MutableLiveData<LoadState>. Ordinals are compared
                // directly, so reordering the status enum changes which states end the wait.
                val resource = value as Resource<*>
                // Status ordinals 1 and 2 end the observation
                when (resource.status.ordinal) {
                    // Both ordinals set target to LoadState.SUCCESS; any other ordinal leaves the
                    // observer attached.
                    1, 2 -> {
                        (source as LiveData<*>).removeObserver(this)
                        (target as MutableLiveData<LoadState>).value = LoadState.SUCCESS
                    }
                    else -> {}
                }
            }
            // Kind 1: target is the observed LiveData and source a no-argument callback that runs
            // after removal.
            1 -> {
                val resource = value as Resource<*>
                val callback = source as () -> Unit
                val data = target as MutableLiveData<*>
                when (resource.status.ordinal) {
                    1 -> {
                        // A null data counts as false. isEnabled follows the value, but
                        // wasEverEnabled can only turn true here. Example: wasEverEnabled true and
                        // data false leaves it true.
                        val flag = resource.data as Boolean?
                        PrefsManager.isEnabled = flag ?: false
                        PrefsManager.wasEverEnabled = PrefsManager.wasEverEnabled || (flag ?: false)
                        data.removeObserver(this)
                        callback.invoke()
                    }
                    // Ordinal 2 detaches and runs the callback without touching the preferences.
                    2 -> {
                        data.removeObserver(this)
                        callback.invoke()
                    }
                    else -> {}
                }
            }
            2 -> {
                (source as MediatorLiveData<*>).removeObserver(this)
                (target as (Any?) -> Unit)(value)
            }
            3 -> {
                (target as MutableLiveData<*>).removeObserver(this)
                (source as (Any?) -> Unit)(value)
            }
            // Kind 4 skips null values and keeps observing until the first non-null one, which is
            // delivered once.
            4 -> {
                if (value != null) {
                    (source as LiveData<*>).removeObserver(this)
                    (target as (Any?) -> Unit)(value)
                }
            }
            // Kind 5: the adapter's result must be a Boolean, and true detaches the observer; a
            // non-Boolean result throws.
            5 -> {
                if ((target as LambdaAdapter).invoke(value) as Boolean) {
                    (source as LiveData<*>).removeObserver(this)
                }
            }
            // Kind 6: on LOADING the source joins the registry's store once. The sources list
            // guards this because MediatorLiveData.addSource throws when the same source is added
            // again with a different observer.
            6 -> {
                val state = value as LoadState
                val data = source as LiveData<*>
                val registry = target as AutoObserverRegistry
                when (state) {
                    LoadState.LOADING -> {
                        val liveData = registry.store
                        val sources = liveData.sources
                        if (!sources.contains(data)) {
                            sources.add(data)
                            liveData.addSource<Any?>(data as LiveData<Any?>, CallbackObserver(SwitchLambda(liveData, 28) as (Any?) -> Unit, 8))
                            liveData.refreshState()
                        }
                    }
                    else -> {
                        // Any state other than LOADING hands off to LoadingSourceDoneCoroutine on the
                        // application scope, using a main-looper handler.
                        val handler = Handler(Looper.getMainLooper())
                        val application = MageApplication.getInstance()
                        application.applicationScope.launch(
                            block = LoadingSourceDoneCoroutine(handler, data, registry)
                        )
                    }
                }
            }
            else -> {
                // Every kind not matched above maps the value through the Function in target and
                // writes the result to the mediator in source, on each emission.
                val output = (target as Function<Any?, Any?>).apply(value)
                (source as MediatorLiveData<Any?>).value = output
            }
        }
    }
}
