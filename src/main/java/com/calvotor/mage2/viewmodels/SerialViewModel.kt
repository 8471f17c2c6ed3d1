/*
 * Exposes the weekly title data for the serial screen: each repository LiveData is registered with
 * the loading repository so its loading state is tracked, then mapped down to its data.
 * titleWeeklyResponse starts from the cached fetch made at construction. A refresh assigns it a
 * new LiveData, so observers of the earlier instance must re-read the field to see refreshed data.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import app.core.common.data.model.SortType
import app.state.Resource

class SerialViewModel : ViewModel() {

    private val repos = MageApplication.instance.repositories
    private val serialRepository = repos.serialRepository
    private val loadingRepository = repos.loadingRepository
    var titleWeeklyResponse = setTitleWeeklyResponse()
    var currentSortType = MutableLiveData(SortType.NEWEST)

    fun getTitleWeeklyResponseRefreshLiveData(): LiveData<Resource<GetTitleWeeklyResponse>> {
        return serialRepository.getTitleWeeklyResponseRefresh()
            .also { loadingRepository.track(LiveDataUtils.toMediator(it)) }
            .also { titleWeeklyResponse = it.map { resource -> resource.data } }
    }

    private fun setTitleWeeklyResponse(): LiveData<GetTitleWeeklyResponse?> {
        val titleWeeklyResponseLoadingLiveData = serialRepository.getTitleWeeklyResponse()
            .also { loadingRepository.track(LiveDataUtils.toMediator(it)) }
        return titleWeeklyResponseLoadingLiveData.map { response -> response.data }

    }
}
