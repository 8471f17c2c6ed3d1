/*
 * Serves episode, magazine, subscription and title lookups to the UI as LiveData. Each method gets
 * a LiveData of a resource from a repository held by the application's shared instance. It
 * registers a mediator of that source with the loading repository and returns a mapped LiveData
 * that carries only the resource's data, or null when there is none. getEpisodeList also reorders
 * its result to follow the caller's id order.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.content2.EpisodeRepository as BibliographyRepository
import mage.app.core.data.repository.LoadingRepository
import app.data.source.core.repository.SubscriptionRepository
import app.data.source.core.type.SubscriptionType
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title

class MagazineEpisodeViewModel : ViewModel() {

    private val bibliographyRepository: BibliographyRepository = MageApplication.getInstance().repositories.bibliographyRepository
    private val subscriptionRepository: SubscriptionRepository = MageApplication.getInstance().repositories.subscriptionRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repositories.loadingRepository

    /**
     * エピソードリストを取得し、episodeIdListの順に並べる
     */
    fun getEpisodeList(episodeIdList: Array<Int>): LiveData<List<Episode>?> {
        val episodeLiveData = bibliographyRepository.getEpisodes(episodeIdList.toIntArray())
        loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(episodeLiveData))
        // Sorts by each episode's position in episodeIdList, so ids [5, 3, 9] with data [9, 5, 3]
        // give [5, 3, 9]. An episode whose id is absent gets index -1 and sorts first, and null
        // data stays null.
        return episodeLiveData.map { resource ->
            resource.data?.sortedWith(Comparator { episode1, episode2 ->
                val index1 = episodeIdList.indexOf(episode1.episodeId)
                val index2 = episodeIdList.indexOf(episode2.episodeId)
                compareValues(index1, index2)
            })
        }
    }

    /**
     * 漫画情報を取得する
     */
    fun getMagazine(magazineId: Int): LiveData<Magazine?> {
        val magazineResp = bibliographyRepository.getMagazines(intArrayOf(magazineId))
        loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(magazineResp))
        return magazineResp.map {
            // Only one id is requested, so the first entry is returned. Null data or an empty list maps to null.
            it.data?.firstOrNull()
        }
    }

    /**
     * サブスク状態を取得する
     */
    fun getSubscription(magazineCategoryId: Int): LiveData<GetSubscriptionInfoResponse?> {
        // The subscription type is fixed to NORMAL here, unlike MagazineSubscriptionViewModel,
        // which takes it as an argument.
        val subscriptionResp = subscriptionRepository.getSubscriptionInfo(magazineCategoryId, SubscriptionType.NORMAL)
        loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(subscriptionResp))
        return subscriptionResp.map {
            it.data
        }
    }

    /**
     * タイトル情報を取得する
     */
    fun getTitleList(titleIdList: List<Int>): LiveData<List<Title>?> {
        // Ids go to the repository in the caller's list order, and the result is not reordered,
        // unlike getEpisodeList.
        val titleListInfo = bibliographyRepository.getTitleList(titleIdList.toIntArray())
        loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(titleListInfo))
        return titleListInfo.map {
            it.data
        }
    }
}
