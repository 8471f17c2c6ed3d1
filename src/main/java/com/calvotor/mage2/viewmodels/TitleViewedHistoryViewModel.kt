/*
 * Exposes the viewed-title history held by the shared repository and wraps its load and delete
 * calls. Both lists map the repository's own LiveData, so they show whatever that repository
 * currently holds. Loads and full deletes are reported to the loading repository.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.data.source.repository.TitleViewedHistoryRepo
import app.state.Resource
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.ViewedTitle

class TitleViewedHistoryViewModel : ViewModel() {

    private val titleViewedHistoryRepo: TitleViewedHistoryRepo =
        MageApplication.getInstance().repositories.titleViewedHistoryRepo

    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepo

    val titleList: LiveData<List<Title>?> =
        titleViewedHistoryRepo.titlesLiveData.map { it.data }

    val viewedTitleList: LiveData<List<ViewedTitle>?> =
        titleViewedHistoryRepo.viewedTitlesLiveData.map { it.data }

    fun deleteHistoryAll(): LiveData<Resource<Unit>> {
        val liveData = titleViewedHistoryRepo.deleteHistoryAll()
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    fun deleteHistory(titleId: Int): LiveData<Resource<Unit>> {
        return titleViewedHistoryRepo.deleteHistory(titleId)
    }

    fun clearHistory() {
        titleViewedHistoryRepo.clearHistory()
    }

    fun getHistoryIfNotYet() {
        // The history loads only when no title list is cached yet, passing 0 and 50 to
        // loadHistory.
        val titleList = titleViewedHistoryRepo.titlesLiveData.value?.data
        if (titleList == null) {
            val liveData = titleViewedHistoryRepo.loadHistory(0, 50)
            loadingRepo.addLoadingSource(LiveDataUtils.toMediator(liveData))
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // The repository's clearHistory runs each time this ViewModel is cleared, after the base
        // class cleanup.
        clearHistory()
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds a new TitleViewedHistoryViewModel, so this
         * factory must only be asked for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TitleViewedHistoryViewModel() as T
    }
}
