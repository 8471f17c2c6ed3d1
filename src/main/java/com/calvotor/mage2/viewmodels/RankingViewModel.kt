/*
 * Loads one ranking's titles page by page. It first fetches a slice of title ids from the ranking
 * repository, then fetches those titles from the bibliography repository. The titles are appended
 * to the published list in id order. getTitlesLoadingStatus mirrors the latest status from either
 * stage, and each source is detached once it stops loading.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state.LoadState as ResourceStatus
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Title

class RankingViewModel(
    val rankingId: Int
) : ViewModel() {
    private val repo = MageApplication.getInstance().repositories.rankingRepository
    private val bibliographyRepo = MageApplication.getInstance().repositories.bibliographyRepository
    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    private val mediatorTitlesLiveData = MediatorLiveData<List<Title>?>()
    val titlesLiveData = mediatorTitlesLiveData as LiveData<List<Title>?>
    /**
     * Starts at SUCCESS and is overwritten by every emission of the id request and then the title
     * request.
     */
    var getTitlesLoadingStatus = ResourceStatus.SUCCESS
        private set

    fun getCachedRankingTitlesCount(): Int {
        return repo.cachedRankingTitlesCount(rankingId)
    }

    fun getRankingTitles(limit: Int, showLoadingSign: Boolean = false) {
        // The offset is the number of titles already published. For example, with 20 loaded and
        // limit 20, the next slice starts at 20.
        val offset = titlesLiveData.value?.size ?: 0
        val idsLiveData = repo.getRankingTitles(rankingId, offset, limit)
        if (showLoadingSign) loadingRepo.showLoading(LiveDataUtils.toMediator(idsLiveData))
        mediatorTitlesLiveData.addSource(idsLiveData) { idsResource ->
            getTitlesLoadingStatus = idsResource.status
            if (getTitlesLoadingStatus != ResourceStatus.LOADING) {
                mediatorTitlesLiveData.removeSource(idsLiveData)
            }
            val ids = idsResource.data ?: return@addSource
            // An empty id slice re-emits the current list unchanged, so observers still get a
            // value for this page.
            if (ids.isEmpty()) {
                return@addSource mediatorTitlesLiveData.let { it.value = titlesLiveData.value }
            }
            // This local shadows the titlesLiveData property. Inside the nested lambda, the name
            // refers to this repository result.
            val titlesLiveData = bibliographyRepo.getTitleList(ids.toIntArray())
            if (showLoadingSign) loadingRepo.showLoading(LiveDataUtils.toMediator(titlesLiveData))
            mediatorTitlesLiveData.addSource(titlesLiveData) { titlesResource ->
                getTitlesLoadingStatus = titlesResource.status
                if (getTitlesLoadingStatus != ResourceStatus.LOADING) {
                    mediatorTitlesLiveData.removeSource(titlesLiveData)
                }
                val titles = titlesResource.data ?: return@addSource
                // New titles are appended to the current value, so each page extends the list
                // instead of replacing it.
                val updatedTitles = mediatorTitlesLiveData.value?.toMutableList() ?: mutableListOf()
                // Keep the ranking order given by the ids
                ids.iterator().forEach { id ->
                    titles.firstOrNull { it.titleId == id }?.let { title ->
                        updatedTitles.add(title)
                    }
                }
                mediatorTitlesLiveData.value = updatedTitles
            }
        }
    }

    /**
     * Carries rankingId into the ViewModel, since the default factory cannot supply constructor
     * arguments.
     */
    class Factory(private val rankingId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RankingViewModel(rankingId) as T
        }
    }
}
