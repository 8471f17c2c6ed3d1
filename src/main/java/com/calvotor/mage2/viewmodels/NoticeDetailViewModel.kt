/*
 * Shows one notice, identified by the id passed to its factory. The detail LiveData is fetched
 * once at construction and registered for loading tracking; the title, description and present
 * properties are mapped from it, and two flags are derived from the present. `receivePresent`
 * starts a separate request for that same notice id.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.Present
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.NoticeRepo
import app.state.Resource

class NoticeDetailViewModel(private val noticeId: Int) : ViewModel() {

    class Factory(val noticeId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return NoticeDetailViewModel(noticeId) as T
        }
    }

    private val noticeRepo: NoticeRepo = MageApplication.mageApplication.repositories.noticeRepo
    private val loadingRepo: LoadingRepository = MageApplication.mageApplication.repositories.loadingRepo

    /**
     * The detail request starts when the view model is constructed, not when the LiveData is first
     * observed.
     */
    val noticeDetailLiveData: LiveData<Resource<GetNoticeViewResponse>> = noticeRepo.noticeDetailLiveData(noticeId).also {
        loadingRepo.add(LiveDataUtils.toMediator(it))
    }

    val descriptionText: LiveData<String?> = noticeDetailLiveData.map { it.data?.descriptionText }

    val titleText: LiveData<String?> = noticeDetailLiveData.map { it.data?.titleText }

    val present: LiveData<Present?> = noticeDetailLiveData.map { it.data?.present }

    /**
     * With `receiveEnabled` 1 this gives true and `receiveExpired` gives false; a negative value
     * makes both false, and a missing present makes both null.
     */
    val presentReceivable: LiveData<Boolean?> = present.map { present ->
        present?.let { it.receiveEnabled > 0 }
    }

    val receiveExpired: LiveData<Boolean?> = present.map { present ->
        present?.let { it.receiveEnabled == 0 }
    }

    fun receivePresent(): LiveData<Resource<Unit>> {
        // Each call starts a new receive request and registers it with the loading repository, so
        // callers should observe the LiveData that is returned.
        val liveData: LiveData<Resource<Unit>> = noticeRepo.receivePresent(noticeId)
        return liveData.also { loadingRepo.add(LiveDataUtils.toMediator(it)) }
    }
}
