/*
 * Starts the episode comment requests (comment lists, latest comments, the user's history, like
 * ids, post info, posting, likes, mutes and reports) and returns each one's LiveData for the
 * caller to observe. Every public method builds one call object from its arguments plus a trailing
 * null and passes it to the private request helper. That helper hands the response through
 * unchanged, and each method's declared return type fixes the response type. The repository keeps
 * no state between calls.
 */
package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.EpisodeCommentLikeAdd
import app.content2.EpisodeCommentLikeCancel
import app.content2.EpisodeCommentLikesCoroutine
import app.content2.EpisodeCommentListCoroutine
import app.content2.EpisodeCommentPostCoroutine
import app.content2.EpisodeCommentPostInfoCoroutine
import app.content2.GetEpisodeCommentHistoryCoroutine
import app.content2.GetEpisodeCommentMuteCoroutine
import app.content2.GetEpisodeCommentReportCoroutine
import app.content2.LatestEpisodeCommentCoroutine
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse

/** The episode comments: lists, the user's history, posting, likes, mutes and reports. */
@Suppress("UNCHECKED_CAST")
class EpisodeCommentRepository {
    /**
     * The identity mapper leaves the Resource's data as the raw response. The cast to Resource<T>
     * is unchecked because of erasure, so T comes only from the calling method's return type.
     */
    private fun <T> request(call: Any): LiveData<Resource<T>> =
        NetworkManager.request(call, { response: Any? -> response }) as LiveData<Resource<T>>

    /**
     * The answer is a plain BaseResponse that carries no comment data.
     */
    fun commentMute(commentId: Int): LiveData<Resource<BaseResponse>> = request(GetEpisodeCommentMuteCoroutine(commentId, null))

    /**
     * Same shape as commentMute: the comment id goes in and a BaseResponse comes back.
     */
    fun commentReport(commentId: Int): LiveData<Resource<BaseResponse>> = request(GetEpisodeCommentReportCoroutine(commentId, null))

    /** The first page of the comments that the user posted, in the order [sort]. */
    fun getEpisodeCommentHistory(sort: Int): LiveData<Resource<GetEpisodeCommentHistoryResponse>> =
        request(GetEpisodeCommentHistoryCoroutine(sort, 0, null))

    /**
     * Both ids go into the call unchanged; nothing here checks or changes nextCommentId.
     */
    fun getEpisodeCommentLatest(episodeId: Int, nextCommentId: Int): LiveData<Resource<GetEpisodeCommentLatestResponse>> =
        request(LatestEpisodeCommentCoroutine(episodeId, nextCommentId, null))

    /**
     * Only the episode id is sent; the answer holds the ids of liked comments, not the comments.
     */
    fun getEpisodeCommentLikesIds(episodeId: Int): LiveData<Resource<GetEpisodeCommentLikesIdsResponse>> =
        request(EpisodeCommentLikesCoroutine(episodeId, null))

    /**
     * The id array is passed as given; an empty array is not filtered out here.
     */
    fun getEpisodeCommentList(episodeId: Int, commentIds: Array<Int>): LiveData<Resource<GetEpisodeCommentListResponse>> =
        request(EpisodeCommentListCoroutine(episodeId, commentIds, null))

    /**
     * Fetches the posting info for the episode; the data is not kept here.
     */
    fun getEpisodeCommentPostInfo(episodeId: Int): LiveData<Resource<GetEpisodeCommentPostInfoResponse>> =
        request(EpisodeCommentPostInfoCoroutine(episodeId, null))

    /**
     * The comment text is sent unchanged, with no trimming or length check in this method.
     */
    fun postComment(episodeId: Int, comment: String): LiveData<Resource<GetEpisodeCommentPostResponse>> =
        request(EpisodeCommentPostCoroutine(episodeId, comment, null))

    /**
     * Pairs with unregisterLike: both take the comment id and answer the same like response type.
     */
    fun registerLike(commentId: Int): LiveData<Resource<GetEpisodeCommentLikeResponse>> = request(EpisodeCommentLikeAdd(commentId, null))

    /**
     * Uses the cancel call; the caller decides which of the two calls fits the like's current
     * state.
     */
    fun unregisterLike(commentId: Int): LiveData<Resource<GetEpisodeCommentLikeResponse>> = request(EpisodeCommentLikeCancel(commentId, null))
}
