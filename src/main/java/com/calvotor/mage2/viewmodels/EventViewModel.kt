/*
 * Keeps a growing list of event banners that is fetched page by page from the event repository and
 * exposed as LiveData. The first page of 20 is requested from init. Each getMoreEventInfoList call
 * requests the next page, using the current list length as the offset, and appends the result to
 * the list held in the mediator. The latest request's status is mirrored in eventLoadingStatus. An
 * empty page turns isEnableLoadMore off. changeBadgePurchased edits one entry of that same list
 * and re-emits it.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.EventInfo
import mage.app.core.data.repository.EventRepo
import mage.app.core.data.repository.LoadingRepository
import app.state.LoadState as ResourceStatus

class EventViewModel : ViewModel() {
    private val eventRepository: EventRepo = MageApplication.getInstance().repository.eventRepository
    private val loadingRepository: LoadingRepository = MageApplication.getInstance().repository.loadingRepository
    /**
     * Holds the merged list and is also the observation target for each page request, so a page's
     * results only arrive while something observes the list.
     */
    private val mediatorEventLiveData = MediatorLiveData<Array<EventInfo>?>()
    private val eventList: LiveData<Array<EventInfo>?> = mediatorEventLiveData
    /**
     * Is SUCCESS before any request, then is overwritten by each emission of the current page
     * request.
     */
    var eventLoadingStatus = ResourceStatus.SUCCESS
        private set
    private var isEnableLoadMore = true // 初回はロードできる状態

    init {
        // 初回はここから呼び出し
        getNextEvents()
    }

    /**
     * 指定バッジを更新
     */
    fun changeBadgePurchased(eventId: Int) {
        // Gives -1 when the list is null or no entry matches, and the method then does nothing.
        val index = eventList.value?.indexOfFirst { it.eventId == eventId } ?: -1
        if (index < 0) return
        eventList.value?.let {
            // 3 = 購入済み
            it[index] = eventList.value!![index].copy(purchaseStatus = 3)
            // Sets the same, now edited array again so that observers are notified. Because value
            // is set directly, this must run on the main thread.
            mediatorEventLiveData.value = it
        }
    }

    fun getEventList(): LiveData<Array<EventInfo>?> = eventList

    /**
     * 次にロード可能な状態か取得
     */
    fun isEnableLoadMore() = isEnableLoadMore

    /**
     * イベントバナー一覧取得
     */
    private fun getNextEvents() {
        val limit = 20
        // The offset equals the number of items already held. For example, after two full pages of
        // 20 it is 40.
        val offset = eventList.value?.size ?: 0
        val liveData = eventRepository.getEvents(limit, offset)
        loadingRepository.addLoadingStatus(LiveDataUtils.toMediator(liveData))
        // The source is removed on the first emission that is not LOADING. Each page request
        // therefore merges its final data once and is not appended again by later emissions.
        mediatorEventLiveData.addSource(liveData) { resource ->
            eventLoadingStatus = resource.status
            if (eventLoadingStatus != ResourceStatus.LOADING) {
                mediatorEventLiveData.removeSource(liveData)
            }
            val mResource = resource.data
            if (mResource != null) {
                // 取得件数 = 0 => もうロードできない
                if (mResource.isEmpty()) isEnableLoadMore = false

                // 取得済データに追加
                val mList = mediatorEventLiveData.value?.toMutableList() ?: mutableListOf()
                // Appends instead of replacing, so earlier pages stay at the front in their order.
                mList += mResource
                mediatorEventLiveData.value = mList.toTypedArray()
            }
        }
    }
    /**
     * もっと見るタップ時イベントバナー取得
     */
    fun getMoreEventInfoList() {
        getNextEvents()
    }

    /**
     * Ignores modelClass and always builds an EventViewModel, so this factory must only be used
     * for that class.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EventViewModel() as T
    }
}
