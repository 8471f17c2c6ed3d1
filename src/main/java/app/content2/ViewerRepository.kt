package app.content2

import androidx.lifecycle.MutableLiveData
import app.comic.model.ForceMasterMode
import app.comic.model.TitleDetail
import app.content.ContentLoader
import app.core.common.data.local.DatabaseProvider
import app.util.CollectionUtils
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import java.util.Calendar
import java.util.Date

class ViewerRepository(repository: EpisodeRepository) : ContentLoader<Episode, GetEpisodeListResponse>(repository) {

    /**
     * The response must be a GetEpisodeListResponse, otherwise ClassCastException.
     */
    override fun getItems(response: Any): List<Episode> =
        CollectionUtils.toList((response as GetEpisodeListResponse).episodeList)

    override fun getId2(item: Episode): Int? = item.episodeId

    override fun fetchData(id: IntArray): MutableLiveData<GetEpisodeListResponse> {
        val database = DatabaseProvider.getDatabase(null)
        return database.query(null, RoomIdQueryLambda(id, 1))
    }

    /**
     * A null mode sends 0 as the force-master code.
     */
    override fun fetchRemote(ids: IntArray, mode: ForceMasterMode?): GetEpisodeListResponse {
        return EpisodeApi()
            .getEpisodeDetail(CollectionUtils.toIntList(ids), mode?.code ?: 0)
    }

    companion object {
        /**
         * The deadline is set only when both now and viewerExpiredSecond are non-null; otherwise
         * episodeDeadline stays null.
         */
        fun toViewerState(viewerRepository: ViewerRepository, response: GetViewerResponse, now: Date?): TitleDetail {
            var episodeDeadline: Date? = null
            if (now != null) {
                val expiredSecond = response.viewerExpiredSecond
                if (expiredSecond != null) {
                    // Deadline is the expiry time minus five seconds
                    val adjustedSeconds = expiredSecond.toInt() - 5
                    val calendar = Calendar.getInstance()
                    calendar.time = now
                    // Adding seconds moves an absolute instant, so the default time zone of the
                    // Calendar does not change the result.
                    calendar.add(Calendar.SECOND, adjustedSeconds)
                    episodeDeadline = calendar.time
                }
            }
            // Every field is copied straight from the response except episodeDeadline, which is
            // computed above.
            return TitleDetail(
                advertisementList = response.advertisementList,
                magazineId = response.magazineId,
                nextEpisodeId = response.nextEpisodeId,
                supportStatus = response.supportStatus,
                enablePageSlider = response.enablePageSlider,
                hasBlankPage = response.hasBlankPage,
                pageList = response.pageList,
                episodeList = response.episodeList,
                titleName = response.titleName,
                magazineList = response.magazineList,
                prevEpisodeId = response.prevEpisodeId,
                episodeCommentCount = response.episodeCommentCount,
                enableEpisodeComment = response.enableEpisodeComment,
                viewStillAdvertisement = response.viewStillAdvertisement,
                stillAdvertisementBackgroundPortraitImageUrl = response.stillAdvertisementBackgroundPortraitImageUrl,
                stillAdvertisementBackgroundLandscapeImageUrl = response.stillAdvertisementBackgroundLandscapeImageUrl,
                viewVideoAdvertisement = response.viewVideoAdvertisement,
                titleShareRet = response.titleShareRet,
                topAdvertisementList = response.topAdvertisementList,
                magazineCategoryId = response.magazineCategoryId,
                publishCategory = response.publishCategory,
                descriptorIdList = response.descriptorIdList,
                favoriteScore = response.favoriteScore,
                titleTagIdList = response.titleTagIdList,
                episodeDeadline = episodeDeadline,
                scrambleSeed = response.scrambleSeed,
                recommendTitleList = response.recommendTitleList
            )
        }
    }
}
