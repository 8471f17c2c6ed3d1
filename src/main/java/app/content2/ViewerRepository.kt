/*
 * Supplies ContentLoader with episode data. It reads the episode list out of a list response and
 * keys each episode by its id. It also loads stored rows for given ids from the local database and
 * requests episode details from the API. The companion's toViewerState turns a viewer response
 * into a TitleDetail and adds a deadline set shortly before the viewer's reported expiry.
 */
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

class ViewerRepository(repository: EpisodeRepository) : ContentLoader(repository) {

    /**
     * A response of another type makes the cast throw; CollectionUtils.toList turns episodeList
     * into a List.
     */
    override fun getItems(response: Any?): List<Any?> =
        CollectionUtils.toList((response as GetEpisodeListResponse).episodeList)

    override fun getItemId(item: Any?): Int? = (item as Episode).episodeId

    override fun fetchData(id: IntArray): MutableLiveData<Any?> {
        // The ids and the number 1 go into RoomIdQueryLambda, and the query's LiveData is returned
        // for the caller to observe.
        return DatabaseProvider.getDatabase(null).query(null, RoomIdQueryLambda(id, 1))
    }

    override fun fetchRemote(ids: IntArray, mode: ForceMasterMode?): Any? {
        // A null mode sends 0 in place of a mode code.
        return EpisodeApi()
            .getEpisodeDetail(CollectionUtils.toIntList(ids), mode?.code ?: 0)
    }

    companion object {
        fun toViewerState(viewerRepository: ViewerRepository, response: GetViewerResponse, now: Date?): TitleDetail {
            // Stays null unless both now and viewerExpiredSecond are present, so a missing time or
            // expiry yields a TitleDetail with no deadline.
            var episodeDeadline: Date? = null
            if (now != null) {
                val expiredSecond = response.viewerExpiredSecond
                if (expiredSecond != null) {
                    // Deadline is the expiry time minus five seconds
                    val adjustedSeconds = expiredSecond.toInt() - 5
                    val calendar = Calendar.getInstance()
                    calendar.time = now
                    // Calendar.add carries into minutes, hours and days as needed, so now at
                    // 12:00:00 with 3600 seconds gives 12:59:55; an expiry under 5 seconds puts
                    // the deadline before now.
                    calendar.add(Calendar.SECOND, adjustedSeconds)
                    episodeDeadline = calendar.time
                }
            }
            // Every field is copied straight from the response except episodeDeadline, which is
            // computed above. The arguments are positional, in TitleDetail's order.
            return TitleDetail(
                response.advertisementList,
                response.magazineId,
                response.nextEpisodeId,
                response.supportStatus,
                response.enablePageSlider,
                response.hasBlankPage,
                response.pageList,
                response.episodeList,
                response.titleName,
                response.magazineList,
                response.prevEpisodeId,
                response.episodeCommentCount,
                response.enableEpisodeComment,
                response.viewStillAdvertisement,
                response.stillAdvertisementBackgroundPortraitImageUrl,
                response.stillAdvertisementBackgroundLandscapeImageUrl,
                response.viewVideoAdvertisement,
                response.titleShareRet,
                response.topAdvertisementList,
                response.magazineCategoryId,
                response.publishCategory,
                response.descriptorIdList,
                response.favoriteScore,
                response.titleTagIdList,
                episodeDeadline,
                response.scrambleSeed,
                response.recommendTitleList
            )
        }
    }
}
