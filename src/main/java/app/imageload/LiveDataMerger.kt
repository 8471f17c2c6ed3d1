package app.imageload

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

/**
 * Observer for one of two combined sources. The received flags and the last stored
 * value are shared with the observer of the other source; once both sides have
 * delivered a value, the pair is published to [mediator] and the flags are reset.
 */
class LiveDataMerger<T1, T2>(
    private val storeValue: Boolean,
    private val firstReceived: Ref.BooleanRef,
    private val secondReceived: Ref.BooleanRef,
    private val mediator: MediatorLiveData<Pair<T2, T1>>,
    private val secondarySource: MediatorLiveData<T2>,
    private val lastFirstValue: Ref.ObjectRef<T1>,
    private val mapper: ((Pair<T2, T1>) -> Unit)?
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Null values are ignored; they set no flag and publish nothing.
        if (value != null) {
            this.firstReceived.element = true
            if (this.storeValue) {
                // With storeValue false, the pair uses whatever value was stored earlier.
                this.lastFirstValue.element = value as T1
            }

            if (this.secondReceived.element) {
                // Both the other source's value and the stored value must be non-null here, or !!
                // throws.
                val mergedData = Pair(this.secondarySource.value!!, this.lastFirstValue.element!!)
                this.mediator.value = mergedData
                // Flags are cleared so the next pair needs fresh values from both sides.
                this.firstReceived.element = false
                this.secondReceived.element = false
                this.mapper?.invoke(this.mediator.value!!)
            }
        }
    }
}
