package app.content2

import androidx.lifecycle.LiveData
import app.base.LiveDataObserver

// A watched LiveData together with the observer registered on it.
data class AutoObserverItem(
    val liveData: LiveData<*>,
    val observer: LiveDataObserver
)
