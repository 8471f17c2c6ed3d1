/*
 * Loads magazine categories and then, for each category, its first magazine paired with that
 * category's NORMAL subscription info. getMagazineDataListLiveData starts both requests for every
 * category and hands them to MagazineLiveData. MagazineLiveData emits LOADING first, then FAILURE
 * when a magazine request does not succeed, or SUCCESS with the collected pairs once every
 * category has reported. The combined LiveData registers itself with the loading repository, and
 * the category list is registered by its own method.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.content2.EpisodeRepository as BibliographyRepository
import mage.app.core.data.repository.LoadingRepository
import app.data.source.core.repository.SubscriptionRepository
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.data.source.core.type.SubscriptionType
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory

class MagazineViewModel : ViewModel() {

    var magazineCategoryList: List<MagazineCategory>? = null
    var magazineDataList: List<Pair<Magazine, GetSubscriptionInfoResponse>>? = null

    private val bibliographyRepository: BibliographyRepository = MageApplication.getInstance().repositories.bibliographyRepository
    private val subscriptionRepository: SubscriptionRepository = MageApplication.getInstance().repositories.subscriptionRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repositories.loadingRepository

    /**
     * 漫画カテゴリ一覧取得リクエストと受け取り。
     */
    fun getMagazineCategoryListLiveData(): LiveData<List<MagazineCategory>?> {
        val magazineCategoryListResp = bibliographyRepository.getMagazineCategories(200, 0)
        loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(magazineCategoryListResp))
        return magazineCategoryListResp.map {
            it.data
        }
    }

    /**
     * 漫画情報＋商品情報を取得する
     */
    fun getMagazineDataListLiveData(magazineCategoryList: List<MagazineCategory>): LiveData<List<Pair<Magazine, GetSubscriptionInfoResponse>>?> {
        // Both requests for every category are issued in this loop before any result arrives, one
        // pair per category in list order.
        val magazineLiveDataList = mutableListOf<Pair<LiveData<Resource<List<Magazine>>>, LiveData<Resource<GetSubscriptionInfoResponse>>>>()
        for (magazineCategory in magazineCategoryList) {
            val respPair = Pair(
                bibliographyRepository.getCategoryMagazines(
                    magazineCategory.magazineCategoryId,
                    MAGAZINE_DEFAULT_LIMIT
                ),
                subscriptionRepository.getSubscriptionInfo(magazineCategory.magazineCategoryId, SubscriptionType.NORMAL)
            )
            magazineLiveDataList.add(respPair)
        }

        // Registration with the loading repository happens inside MagazineLiveData, not on the
        // individual requests.
        val magazineLiveData = MagazineLiveData(magazineLiveDataList)
        return magazineLiveData.map {
            it.data
        }
    }

    class MagazineLiveData(private val magazineLiveDataList: List<Pair<LiveData<Resource<List<Magazine>>>, LiveData<Resource<GetSubscriptionInfoResponse>>>>) : LiveData<Resource<List<Pair<Magazine, GetSubscriptionInfoResponse>>>>() {

        /**
         * Counts the categories that have finished; SUCCESS is posted when this equals the number
         * of pairs.
         */
        private var progressCount = 0
        /**
         * The list fills in completion order, not category order. It leaves out categories with no
         * magazines or no subscription data.
         */
        @JvmField
        val magazineList: MutableList<Pair<Magazine, GetSubscriptionInfoResponse>> = mutableListOf()
        private val loadingRepo: LoadingRepository = MageApplication.getInstance().repositories.loadingRepository

        init {
            postValue(Resource(ResourceStatus.LOADING, null, null))
            loadingRepo.addLoadingInfo(LiveDataUtils.toMediator(this))
            for (magazineLiveDataPair in magazineLiveDataList) {
                LiveDataUtils.observeResult(magazineLiveDataPair.first) { response1 ->
                    if (response1.status != ResourceStatus.SUCCESS) {
                        this@MagazineLiveData.postValue(
                            Resource(
                                ResourceStatus.FAILURE,
                                null,
                                ""
                            )
                        )
                        return@observeResult null
                    }
                    val magazines = response1.data
                    // A category with null or no magazines counts as finished without waiting for
                    // its subscription result.
                    if (magazines.isNullOrEmpty()) {
                        whenFinished()
                    } else {
                        LiveDataUtils.observeResult(magazineLiveDataPair.second) { response2 ->
                            response2.data?.let { magazineList.add(Pair(magazines[0], it)) }
                            whenFinished()
                        }
                    }
                }
            }
        }

        /**
         * With three categories, the third call raises progressCount to 3, which matches the list
         * size, and posts SUCCESS with the pairs gathered so far.
         */
        fun whenFinished() {
            progressCount++
            if (magazineLiveDataList.size == progressCount) {
                postValue(Resource(ResourceStatus.SUCCESS, magazineList, null))
            }
        }

    }

    companion object {
        const val MAGAZINE_DEFAULT_LIMIT = 1
    }
}
