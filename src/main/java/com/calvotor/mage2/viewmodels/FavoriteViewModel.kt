/*
 * Backs a favorites screen. It reads the favorite list and recommended titles from their
 * repositories and implements an undoable delete. A delete request only stores the title id in
 * deletedTitleId. The repository delete and the FavoriteNotifier call happen later, when the next
 * delete is requested or when flushDeletedTitleId runs. undoDeleteFavorite only clears the stored
 * id. Each list getter starts a new repository request instead of reusing an earlier one.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import mage.app.core.data.repository.FavoriteRepo
import mage.app.core.data.repository.LoadingRepository
import app.content2.RecommendTitleRepository as RecommendRepo
import app.state.Resource
import mage.app.core.util.FavoriteNotifier

class FavoriteViewModel : ViewModel() {
    private val favoriteRepository: FavoriteRepo = MageApplication.getInstance().repository.favoriteRepository
    private val recommendTitleRepository: RecommendRepo = MageApplication.getInstance().repository.recommendTitleRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repository.loadingRepository
    /**
     * Holds at most one pending deletion, and null means nothing is pending.
     */
    private val deletedTitleId = MutableLiveData<Int?>(null)

    /**
     * 直前に削除されたお気に入りタイトルを確定する。
     */
    fun flushDeletedTitleId() {
        this.deletedTitleId.value?.let {
            favoriteRepository.deleteFavorite(it)
            FavoriteNotifier.notifyDeleted(deletedTitleId.value!!)
        }
        // Cleared with postValue, which applies asynchronously, so reading value right after this
        // call can still return the old id.
        deletedTitleId.postValue(null)
    }

    fun getDeletedTitleId(): LiveData<Int?> = deletedTitleId

    fun getFavoriteList(): LiveData<GetFavoriteListResponse?> {
        val favoriteListLiveData = favoriteRepository.getFavoriteList(needsTitleList = 1)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(favoriteListLiveData))
        // Exposes only the payload, which is null whenever the Resource carries no data.
        return favoriteListLiveData.map { mResource -> mResource.data }
    }

    fun getFavoriteListLoadingLiveData(): LiveData<Resource<GetFavoriteListResponse>> {
        val favoriteListLiveData = favoriteRepository.getFavoriteList(needsTitleList = 1)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(favoriteListLiveData))
        return favoriteListLiveData
    }

    /**
     * Unlike the favorite getters, neither recommend getter registers its request with
     * loadingRepo.
     */
    fun getRecommendList(): LiveData<GetRecommendTitleListResponse?> {
        return (recommendTitleRepository.loadRecommendTitles(null, 0, 20) as LiveData<Resource<GetRecommendTitleListResponse>>).let { liveData ->
            liveData.map { mResource -> mResource.data }
        }
    }

    fun getRecommendListLoadingLiveData(): LiveData<Resource<GetRecommendTitleListResponse>> {
        return recommendTitleRepository.loadRecommendTitles(null, 0, 20) as LiveData<Resource<GetRecommendTitleListResponse>>
    }

    fun recommendClick(titleId: Int) {
        recommendTitleRepository.prefetchNewTitles(titleId)
    }

    fun requestDeleteFavorite(titleId: Int) {
        // 保留中の削除があれば確定する。
        this.deletedTitleId.value?.let {
            favoriteRepository.deleteFavorite(it)
            FavoriteNotifier.notifyDeleted(it)
        }
        // The new title becomes the only pending one after the previous one was committed above.
        // As a result, only the most recent delete can be undone.
        this.deletedTitleId.postValue(titleId)
    }

    /**
     * Nothing was removed from the repository yet, so dropping the pending id is the whole undo.
     */
    fun undoDeleteFavorite() {
        deletedTitleId.postValue(null)
    }
}
