package shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Hands the events posted from any thread to the observers of [events] on the main thread. */
object EventBus {
    private val mutableEvents = MutableLiveData<Any>()

    val events: LiveData<Any> get() = mutableEvents

    @JvmStatic
    fun post(event: Any) {
        mutableEvents.postValue(event)
    }
}
