/*
 * Keeps each observed LiveData paired with its observer so that the observer can be detached
 * later. observe registers an observer that stays active until removeObservers or clear removes
 * it. removeObservers also drops matching entries from the loading aggregator and refreshes its
 * state.
 */
package app.content2

import androidx.lifecycle.LiveData
import app.base.LiveDataObserver
import app.purchase.SwitchLambda

class AutoObserverRegistry {
    val store = LoadingStateAggregator()
    /**
     * This is the same object as store under a second name.
     */
    val loadingState: LoadingStateAggregator = store
    val observers = arrayListOf<AutoObserverItem>()

    fun observe(liveData: LiveData<*>) {
        val observer = LiveDataObserver(6, this, liveData)
        liveData.observeForever(observer)
        observers.add(AutoObserverItem(liveData, observer))
    }

    fun removeObservers(liveData: LiveData<*>) {
        val store = this.store
        // removeSource and refreshState run only when at least one entry was removed from sources.
        if (store.sources.removeAll { SwitchLambda(liveData, 29).invoke(it) as Boolean }) {
            store.removeSource<Any?>(liveData as LiveData<Any?>)
            store.refreshState()
        }

        val targets = observers.filter { it.liveData == liveData }
        observers.removeAll(targets)
        targets.forEach {
            it.liveData.removeObserver(it.observer)
        }
    }

    fun clear() {
        // Iterate over a copy, since removeObservers changes the list
        val snapshot = observers.toList()
        snapshot.forEach { removeObservers(it.liveData) }
    }
}
