package app.content2

import android.util.Log
import com.calvotor.mage2.generated.model.GetViewerFinishResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import app.comic.model.FavoriteShareInfo
import app.comic.model.FavoriteState
import minigame.VideoEpisodeManager
import java.util.Date

/**
 * Kind 0 turns a GetViewerResponse into a viewer state and any other kind turns a
 * GetViewerFinishResponse into FavoriteShareInfo. A value of another type fails the cast.
 */
internal class ViewerResponseHandler(
    private val owner: ViewerRepository,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val resp = value as GetViewerResponse
                val viewerState = ViewerRepository.toViewerState(owner, resp, Date())

                // Ads are cached for the next time only while today's count is above zero and below the limit
                val limit = resp.videoCountLimit
                val tmp = resp.todayVideoCount
                // If either count is missing, playedCount keeps its old value and nothing is
                // cached.
                if (limit != null && tmp != null) {
                    val todayCount = tmp.toInt()
                    val limitCount = limit.toInt()

                    // A missing manager throws here, before playedCount is set.
                    val videoEpisodeManager =
                        VideoEpisodeManager.instance
                            ?: throw Exception("Error Instance is not initialized.")
                    videoEpisodeManager.playedCount = todayCount

                    // The limit check runs first, so a limit of 0 skips caching even when today's
                    // count is 0. With limit 3, count 1 caches and count 3 does not.
                    if (todayCount >= limitCount) {
                        Log.println(Log.INFO, "System.out", ">>caching none. today count limit ")
                    } else if (todayCount == 0) {
                        Log.println(Log.INFO, "System.out", ">>caching none. today count zero ")
                    } else {
                        videoEpisodeManager.adService.load()
                        Log.println(Log.INFO, "System.out", ">>caching forNextTime ")
                    }
                }
                owner.cacheAll(resp.episodeList.toList())

                val magazineList = resp.magazineList
                // The magazine cache is touched only when the response carries a list.
                if (magazineList != null) {
                    // The magazines are kept in the episode repository's page cache.
                    val repository = owner.title as EpisodeRepository
                    repository.pageCache.putMagazines(magazineList.toList())
                }
                return viewerState
            }
            else -> {
                val resp = value as GetViewerFinishResponse
                val b1 = resp.bonusPoint
                val st3 = com.facebook.appevents.EnumUtils.fromValue(resp.favoriteStatus, FavoriteState.values())
                val ts = resp.titleShareRet
                val vfec = resp.viewFinishEpisodeCount

                // Positional, in FavoriteShareInfo's order.
                return FavoriteShareInfo(b1, st3, ts, vfec)
            }
        }
    }
}
