package com.calvotor.mage2.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observe LiveData Observer that execute block until return true
 */
class ObserveUntilObserver<T>(private val observer: (data: T?) -> Boolean, private val liveData: LiveData<T>) :
    Observer<T> {

    override fun onChanged(t: T) {
        if (observer(t)) {
            // Once the block returns true, this observer detaches itself, so later changes no
            // longer reach it.
            liveData.removeObserver(this)
        }
    }
}
