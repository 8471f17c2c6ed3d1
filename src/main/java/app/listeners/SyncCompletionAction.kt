package app.listeners

import app.purchase.ViewerStateStore

/**
 * カウンタを進め、一覧の件数に達したら完了フラグを立てる。
 */
object SyncCompletionAction : Function0<Unit> {

    override fun invoke() {
        // The flag is set only on the call where the count equals the list size. A null list never
        // sets it.
        ViewerStateStore.instanceCount++
        val list = ViewerStateStore.rawLiveData.getValue() as List<*>?
        if (list != null && ViewerStateStore.instanceCount == list.size) {
            ViewerStateStore.rawLiveDataView.postValue(true)
        }
    }
}
