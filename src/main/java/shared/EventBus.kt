package shared

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Hands the events posted from any thread to the observers of [events] on the main thread. */
object EventBus {
    private val mutableEvents = MutableLiveData<Any>()
    private val mainHandler = Handler(Looper.getMainLooper())

    val events: LiveData<Any> get() = mutableEvents

    @JvmStatic
    fun post(event: Any) {
        mainHandler.post { mutableEvents.value = event }
    }
}
