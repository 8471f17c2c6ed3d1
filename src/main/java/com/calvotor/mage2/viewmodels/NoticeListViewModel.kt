/*
 * Exposes the notice list as LiveData taken from the notice repository, mapping each resource to
 * its data and registering the request for loading tracking.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Notice
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.NoticeRepo

class NoticeListViewModel : ViewModel() {
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return NoticeListViewModel() as T
        }
    }

    private val noticeRepo: NoticeRepo = MageApplication.mageApplication.repositories.noticeRepo
    private val loadingRepo: LoadingRepository = MageApplication.mageApplication.repositories.loadingRepo

    val noticeList: LiveData<List<Notice>?>
        get() {
            val liveData = noticeRepo.noticeListLiveData()
            loadingRepo.add(LiveDataUtils.toMediator(liveData))
            return liveData.map { it.data }
        }
}
