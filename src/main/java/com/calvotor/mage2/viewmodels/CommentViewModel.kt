/*
 * Passes the episode comment screen's requests to the comment, support and bibliography
 * repositories, and registers most network LiveData with the loading repository before returning
 * it to the UI. Liked comment ids go into a queue through addCommentLikesIdList, and
 * getEpisodeCommentList takes them out ten at a time, so the likes-ids response has to be added
 * before that list is requested. Tab changes post a sort order that observers of
 * reloadCommentListOnPage react to, and latestLikeTime is written to preferences at most once per
 * instance. The companion keeps a store owner in a static field, so every caller of
 * getOrCreateOwner shares one ViewModelStore.
 */
package com.calvotor.mage2.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map

import com.facebook.appevents.EnumUtils
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase

import app.core.common.domain.entity.SupportStatus
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.shared.core.data.preferences.AppPreferences
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus as EpisodeSupportEntry
import core.mobile.app.util.FilterObserver

class CommentViewModel(
    private val latestLikeTime: String
) : ViewModel() {

    /**
     * The repository container is read once from the application singleton when the ViewModel is
     * built, and the fields below take their repositories from it.
     */
    private val repos = MageApplication.getInstance().repositories

    /**
     * Becomes true after the first write in ifNeedUpdateLatestLikeTime, so later calls on the same
     * instance do nothing.
     */
    private var doneUpdateLatestLikeTime = false

    /**
     * setPostCommentFlag sets this and resetPostCommentFlag clears it; outside code can only read
     * it through transitionFragmentFlag.
     */
    private var _transitionFragmentFlag = false
    val transitionFragmentFlag get() = _transitionFragmentFlag

    private val episodeCommentRepo = repos.episodeCommentRepository
    private val loadingRepository = repos.loadingRepository
    private val supportRepo = repos.supportRepository
    private val bibliographyRepo = repos.bibliographyRepository
    /**
     * Queue of liked comment ids in the order they were added, with duplicates kept;
     * getEpisodeCommentList empties it batch by batch.
     */
    private val commentLikesIdList = mutableListOf<Int>()

    /**
     * The repository LiveData goes back unchanged and is not registered with loadingRepository,
     * which is also true of commentReport.
     */
    fun commentMute(commentId: Int): LiveData<Resource<BaseResponse>> {
        return episodeCommentRepo.commentMute(commentId)
    }

    fun commentReport(commentId: Int): LiveData<Resource<BaseResponse>> {
        return episodeCommentRepo.commentReport(commentId)
    }

    /**
     * The raw LiveData is registered for loading, and only the filtered copy reaches the caller,
     * mapped to its nullable data field.
     */
    fun getEpisodeCommentHistory(sort: Int): LiveData<GetEpisodeCommentHistoryResponse?> {
        val liveData = episodeCommentRepo.getEpisodeCommentHistory(sort)
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        // 読み込み中以外の結果だけを通す
        val filtered = MediatorLiveData<Resource<GetEpisodeCommentHistoryResponse>>()
        filtered.addSource(liveData, FilterObserver({ it?.status != ResourceStatus.LOADING }, filtered))
        return filtered.map {
            it.data
        }
    }

    // nextCommentId がなかった場合は0
    fun getEpisodeCommentLatest(episodeId: Int, nextCommentId: Int = 0): LiveData<Resource<GetEpisodeCommentLatestResponse>> {
        val liveData = episodeCommentRepo.getEpisodeCommentLatest(episodeId, nextCommentId)
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    /**
     * No loading filter is applied here, so observers also get the data field of any in-progress
     * emissions.
     */
    fun getEpisodeCommentLikesIds(episodeId: Int): LiveData<GetEpisodeCommentLikesIdsResponse?> {
        val liveData = episodeCommentRepo.getEpisodeCommentLikesIds(episodeId)
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        return liveData.map {
            it.data
        }
    }

    /**
     * Returns null once the queue is empty, which tells the caller nothing is left to load. For
     * example, 23 queued ids are requested as 10, then 10, then 3, and the next call returns null.
     */
    fun getEpisodeCommentList(episodeId: Int): LiveData<Resource<GetEpisodeCommentListResponse>>? {
        if (commentLikesIdList.size == 0) return null
        val targetCommentIds =
            if (commentLikesIdList.size >= 10) commentLikesIdList.slice(0 until 10)
            else commentLikesIdList.toList()
        // removeAll drops every occurrence of the batch's ids, so duplicates of those ids further
        // back in the queue are gone too and are never requested again.
        commentLikesIdList.removeAll(targetCommentIds)
        val liveData = episodeCommentRepo.getEpisodeCommentList(episodeId, targetCommentIds.toTypedArray())
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    fun getEpisodeCommentPostInfo(episodeId: Int): LiveData<Resource<GetEpisodeCommentPostInfoResponse>> {
        val liveData = episodeCommentRepo.getEpisodeCommentPostInfo(episodeId)
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    /**
     * Reads the last viewed page from the local database through the bibliography repository,
     * without loading registration; the result is null if the row or its data is missing.
     */
    fun getLastPageViewedForLocalDb(episodeId: Int, context: Context): LiveData<Int?> {
        return bibliographyRepo.getViewedEpisode(episodeId, context).map {
            it.data?.lastpageViewed
        }
    }

    /**
     * Carries the sort order picked by onTabSelected to the comment list pages so they can reload.
     */
    private val mutableReloadCommentListOnPage = MutableLiveData<CommentFragmentBase.SortOrder>()
    val reloadCommentListOnPage: LiveData<CommentFragmentBase.SortOrder> = mutableReloadCommentListOnPage

    fun addCommentLikesIdList(getEpisodeCommentLikesIdsResponse: GetEpisodeCommentLikesIdsResponse) {
        getEpisodeCommentLikesIdsResponse.likeCommentInfoList?.forEach {
            commentLikesIdList.add(it.commentId)
        }
    }

    fun clearCommentLikesIdList() {
        commentLikesIdList.clear()
    }

    /**
     * The first check skips the lock once the write is done. The second check, inside the lock,
     * stops a second write when two threads both pass the first check.
     */
    fun ifNeedUpdateLatestLikeTime() {
        if (doneUpdateLatestLikeTime) return
        synchronized(this) {
            if (doneUpdateLatestLikeTime) return
            Log.println(Log.INFO, "System.out", "local save latestLikeTime： $latestLikeTime" + " ")
            AppPreferences.latestLikeTime = latestLikeTime
            doneUpdateLatestLikeTime = true
        }
    }

    fun resetPostCommentFlag() {
        _transitionFragmentFlag = false
    }

    /**
     * Position 0 posts POPULARITY and 1 posts NEWEST; any other position posts nothing. postValue
     * allows this to be called from any thread.
     */
    fun onTabSelected(position: Int) {
        if (position == 0) mutableReloadCommentListOnPage.postValue(
            CommentFragmentBase.SortOrder.POPULARITY
        )
        else if (position == 1) mutableReloadCommentListOnPage.postValue(
            CommentFragmentBase.SortOrder.NEWEST
        )
    }

    fun setPostCommentFlag() {
        _transitionFragmentFlag = true
    }

    fun postComment(episodeId: Int, comment: String): LiveData<Resource<GetEpisodeCommentPostResponse>> {
        val liveData = episodeCommentRepo.postComment(episodeId, comment)
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    fun registerLike(commentId: Int): LiveData<GetEpisodeCommentLikeResponse?> {
        val liveData = episodeCommentRepo.registerLike(commentId)
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        return liveData.map {
            it.data
        }
    }

    /**
     * The free-support request is mapped to its data and is not registered with loadingRepository.
     */
    fun registerSupport(titleId: Int, episodeId: Int): LiveData<ExecFreeSupportResponse?> {
        return supportRepo.execFreeSupport(titleId, episodeId).map {
            it.data
        }
    }

    /**
     * Builds a new entry that sets only the episode id, title id and support status; every other
     * field keeps the default from EpisodeSupportEntry's constructor.
     */
    fun registerSupportStatusForLocalDb(
        episodeId: Int, titleId: Int, supportStatus: SupportStatus, context: Context
    ) {
        bibliographyRepo.updateEpisode(
            EpisodeSupportEntry().apply {
                this.episodeId = episodeId
                this.titleId = titleId
                // The enum's value code is stored, and getSupportStatusFromLocalDb turns it back
                // into a SupportStatus.
                this.supportStatus = supportStatus.value
            },
            context
        )
    }

    /**
     * Only the first loaded row is used. An empty list or null data passes a null code to
     * EnumUtils.fromCode along with all SupportStatus values.
     */
    fun getSupportStatusFromLocalDb(episodeId: Int, context: Context): LiveData<SupportStatus?> {
        return bibliographyRepo.loadTitle(episodeId, context).map {
            EnumUtils.fromCode(it.data?.firstOrNull()?.supportStatus, SupportStatus.values())
        }
    }

    fun unregisterLike(commentId: Int): LiveData<GetEpisodeCommentLikeResponse?> {
        val liveData = episodeCommentRepo.unregisterLike(commentId)
        loadingRepository.add(LiveDataUtils.toMediator(liveData))
        return liveData.map {
            it.data
        }
    }

    /**
     * A null latestLikeTime becomes an empty string, so the ViewModel always gets a non-null
     * value; modelClass is ignored.
     */
    class Factory(private val latestLikeTime: String? = null) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CommentViewModel(latestLikeTime ?: "") as T
        }
    }
    companion object {
        @JvmField
        var viewModelStore: CustomViewModelStoreOwner? = null
        /**
         * Returns the stored owner if one exists; if not, it creates one inside the lock and
         * stores it in viewModelStore.
         */
        fun getOrCreateOwner(): ViewModelStoreOwner {
            return viewModelStore ?: synchronized(this) {
                CustomViewModelStoreOwner().also { viewModelStore = it }
            }
        }
    }
}
