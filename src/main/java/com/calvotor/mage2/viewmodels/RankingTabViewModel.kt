/*
 * Loads the ranking tab list from the ranking repository and republishes it through a read-only
 * LiveData backed by a MediatorLiveData. It can also show the loading indicator while the request
 * runs. preserveToClearRanking sets a flag that changes the argument of the next request. Once
 * tabs with data arrive, that flag makes the repository's cached ranking titles clear once.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state.LoadState as ResourceStatus
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.RankingTab

class RankingTabViewModel : ViewModel() {
    private val repo = MageApplication.getInstance().repositories.rankingRepository
    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    private val rankingTabMediatorLiveData = MediatorLiveData<List<RankingTab>?>()
    val rankingTabLiveData = rankingTabMediatorLiveData as LiveData<List<RankingTab>?>

    fun getCachedRankingTitlesCount(rankingId: Int): Int {
        return repo.cachedRankingTitlesCount(rankingId)
    }

    private var isClearRankingPreserved = false
    fun getRankingTabs(showLoadingSign: Boolean = false) {
        // Resetting to null first means observers see an empty state before the new tabs arrive.
        rankingTabMediatorLiveData.value = null
        // The repository receives the negation of the pending-clear flag.
        val rankingTabsResource = repo.getRankingTabs(!isClearRankingPreserved)
        if (showLoadingSign) loadingRepo.showLoading(LiveDataUtils.toMediator(rankingTabsResource))
        // The source is detached after its first non-LOADING emission, so each call stays attached
        // only for its own request.
        rankingTabMediatorLiveData.addSource(rankingTabsResource) {
            if (it.status != ResourceStatus.LOADING) {
                rankingTabMediatorLiveData.removeSource(rankingTabsResource)
            }
            val rankingTabs = it.data ?: return@addSource
            // The flag resets only when data arrives. A result without data leaves it set for the
            // next call.
            if (isClearRankingPreserved) {
                isClearRankingPreserved = false
                repo.clearRankingTitles()
            }
            rankingTabMediatorLiveData.value = rankingTabs
        }
    }
    fun preserveToClearRanking() {
        isClearRankingPreserved = true
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RankingTabViewModel() as T
        }
    }
}
