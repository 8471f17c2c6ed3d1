/*
 * Loads magazine back-number lists for a category from the bibliography repository and maps them
 * down to their payload lists. Each request is registered with the loading repository. It is also
 * watched by a private observer that copies its status into backNumberLoadingStatus until a status
 * other than LOADING arrives. The UI sort state becomes a repository SortType by matching apiValue
 * through the SortCondition at the same index.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.google.firebase.messaging.FcmExecutors
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout
import app.content2.EpisodeRepository as BibliographyRepository
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.types.SortCondition
import app.state.LoadState as ResourceStatus

class MagazineBackNumberViewModel : ViewModel() {
    private val bibliographyRepository: BibliographyRepository = MageApplication.getInstance().repository.bibliographyRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repository.loadingRepository
    var backNumberLoadingStatus: ResourceStatus = ResourceStatus.SUCCESS
        private set

    /**
     * Uses observeForever because a ViewModel has no lifecycle owner of its own.
     */
    private fun observeLoadingStatus(liveData: LiveData<ResourceStatus>) {
        liveData.observeForever(object : Observer<ResourceStatus> {
            override fun onChanged(resourceStatus: ResourceStatus) {
                backNumberLoadingStatus = resourceStatus
                if (resourceStatus != ResourceStatus.LOADING) {
                    // Removing the observer on the first finished status keeps it from outliving
                    // the request. A request that never leaves LOADING keeps its observer
                    // registered.
                    liveData.removeObserver(this)
                }
            }
        })
    }

    /**
     * 雑誌一覧を取得
     */
    fun getMagazineList(
        magazineCategoryId: Int,
        currentSortType: CommonSortButtonLayout.SortState,
        limit: Int? = null
    ): LiveData<List<Magazine>?> {
        // The sort state's index selects a SortCondition, and the first SortType with the same
        // apiValue is used. first throws if no SortType matches, and the array access throws if
        // the index is out of range.
        val sortType =
            BibliographyRepository.SortType.values().first { it.apiValue == SortCondition.values()[currentSortType.index].apiValue }
        // limit falls back to 60 when not given, and the offset is always 0 here.
        val liveData =
            FcmExecutors.s1(bibliographyRepository, magazineCategoryId, limit ?: 60, 0, sortType, 4, null)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(liveData))
        observeLoadingStatus(LiveDataUtils.toMediator(liveData))
        return liveData.map { mResource -> mResource.data }
    }

    fun getMoreMagazineList(
        magazineCategoryId: Int,
        offset: Int,
        currentSortType: CommonSortButtonLayout.SortState?
    ): LiveData<List<Magazine>?> {
        // A null sort state falls back to RELEASE_DATE_DESC instead of failing.
        val sortType =
            currentSortType?.let { s -> BibliographyRepository.SortType.values().first { it.apiValue == SortCondition.values()[s.index].apiValue } }
                ?: BibliographyRepository.SortType.RELEASE_DATE_DESC
        // Unlike getMagazineList, this passes 0 as the limit and uses the caller's offset.
        val liveData = FcmExecutors.s1(bibliographyRepository, magazineCategoryId, 0, offset, sortType, 2, null)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(liveData))
        observeLoadingStatus(LiveDataUtils.toMediator(liveData))
        return liveData.map { it.data }
    }
}
