/*
 * Passes a raw response on to its caller in the form the caller wants, with one shared instance
 * per response kind in the companion object. Each instance stores a kind number. When invoked, it
 * casts its one argument to that kind's response type. Most kinds then return the cast value
 * unchanged, a few return one list field from it, and one returns Unit. Because the function is
 * typed Any? to Any?, the type is checked only at run time, inside invoke.
 */
package app.content2

import com.calvotor.mage2.generated.model.AddFavoriteResponse
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.generated.model.ComicViewerLastpageResponse
import com.calvotor.mage2.generated.model.DeleteFavoriteResponse
import com.calvotor.mage2.generated.model.EpisodeShareResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidBulkResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import com.calvotor.mage2.generated.model.ExecTicketRentalResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import com.calvotor.mage2.generated.model.GetEventListResponse
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import com.calvotor.mage2.generated.model.GetTitleEventListResponse
import com.calvotor.mage2.generated.model.GetTopFavoriteListResponse
import com.calvotor.mage2.generated.model.GetViewerLastpageResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import kotlin.jvm.internal.Lambda

/**
 * The constructor is private, so the only instances are the thirty companion values with kinds 0
 * to 29, and no instance's kind ever changes.
 */
class EpisodeResponseMapper private constructor(private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // A null or a value of another type makes the cast throw instead of returning; no branch
        // checks the type before casting.
        return when (kind) {
            // Only the descriptor id list is returned, not the response; kind 17 does the same for
            // the viewer last page response.
            0 -> (value as ComicViewerLastpageResponse).descriptorIdList
            1 -> value as ComicReservationResponse
            // Kinds 2 and 3 do the same cast and return, as do 11 and 12, 18 and 19, and 24 and
            // 28; a caller's choice of companion value is the only difference.
            2 -> value as BaseResponse
            3 -> value as BaseResponse
            4 -> value as GetEpisodeCommentHistoryResponse
            5 -> value as GetEpisodeCommentLatestResponse
            6 -> value as GetEpisodeCommentLikeNoticeResponse
            7 -> value as GetEpisodeCommentLikesIdsResponse
            8 -> value as GetEpisodeCommentListResponse
            9 -> value as GetEpisodeCommentPostResponse
            10 -> value as GetEpisodeCommentPostInfoResponse
            11 -> value as GetEpisodeCommentLikeResponse
            12 -> value as GetEpisodeCommentLikeResponse
            13 -> value as ExecEpisodePaidResponse
            14 -> value as ExecEpisodePaidBulkResponse
            15 -> value as EpisodeShareResponse
            16 -> value as GetEpisodeStatusResponse
            17 -> (value as GetViewerLastpageResponse).descriptorIdList
            18 -> value as GetViewerResponse
            19 -> value as GetViewerResponse
            20 -> {
                // The cast still makes a wrong type fail here, but the response is dropped and
                // Unit returned, so callers get no data from the rental response.
                value as ExecTicketRentalResponse
                Unit
            }
            // Kinds 21 and 22 each return only the eventList field, each from its own response
            // type.
            21 -> (value as GetEventListResponse).eventList
            22 -> (value as GetTitleEventListResponse).eventList
            23 -> value as GetEventInfoResponse
            24 -> value as DeleteFavoriteResponse
            25 -> value as GetFavoriteListResponse
            26 -> value as GetTopFavoriteListResponse
            27 -> value as AddFavoriteResponse
            28 -> value as DeleteFavoriteResponse
            else -> value as Unit
        }
    }

    /**
     * Each value is built once, when the companion is first loaded, and then shared; sharing works
     * because invoke keeps no state beyond kind.
     */
    companion object {
        val comicLastpageDescriptors = EpisodeResponseMapper(0)
        val comicReservation = EpisodeResponseMapper(1)
        val baseResponseA = EpisodeResponseMapper(2)
        val baseResponseB = EpisodeResponseMapper(3)
        val commentHistory = EpisodeResponseMapper(4)
        val commentLatest = EpisodeResponseMapper(5)
        val commentLikeNotice = EpisodeResponseMapper(6)
        val commentLikesIds = EpisodeResponseMapper(7)
        val commentList = EpisodeResponseMapper(8)
        val commentPost = EpisodeResponseMapper(9)
        val commentPostInfo = EpisodeResponseMapper(10)
        val commentLike = EpisodeResponseMapper(11)
        val commentLikeToggle = EpisodeResponseMapper(12)
        val episodePaid = EpisodeResponseMapper(13)
        val episodePaidBulk = EpisodeResponseMapper(14)
        val episodeShare = EpisodeResponseMapper(15)
        val episodeStatus = EpisodeResponseMapper(16)
        val viewerLastpageDescriptors = EpisodeResponseMapper(17)
        val viewer = EpisodeResponseMapper(18)
        val viewerReload = EpisodeResponseMapper(19)
        val ticketRental = EpisodeResponseMapper(20)
        val eventList = EpisodeResponseMapper(21)
        val titleEventList = EpisodeResponseMapper(22)
        val eventInfo = EpisodeResponseMapper(23)
        val deleteFavorite = EpisodeResponseMapper(24)
        val favoriteList = EpisodeResponseMapper(25)
        val topFavoriteList = EpisodeResponseMapper(26)
        val addFavorite = EpisodeResponseMapper(27)
        val deleteFavoriteAlt = EpisodeResponseMapper(28)
        /**
         * Kind 29 matches no numbered branch, so it falls to the else case, which casts the value
         * to Unit and returns it; any other value there throws.
         */
        val unit = EpisodeResponseMapper(29)
    }
}
