/*
 * Handles two kinds of response, selected by which public constructor built the handler: a
 * point-use response (type 0) or a ranking page (type 1). After points are used, it refreshes the
 * episodes for offset in force-master mode, posts a notification with the formatted count and
 * calls the callback. A ranking page is written into the cache's page map under offset, starting
 * at position maxEpisodes, and the collected title ids are returned.
 */
package app.purchase

import app.base.ActionCallback
import app.comic.model.ForceMasterMode
import app.content2.ClearableCache
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import com.calvotor.mage2.generated.model.GetRankingAllResponse
import java.text.NumberFormat

/**
 * cache holds the ActionCallback for type 0 and the ClearableCache for type 1. The casts in invoke
 * rely on that pairing.
 */
class UsePointsOrRankingHandler private constructor(private val type: Int, private val offset: Int, private val maxEpisodes: Int, private val cache: Any?) : (Any?) -> Any? {

    constructor(offset: Int, maxEpisodes: Int, callback: ActionCallback) : this(0, offset, maxEpisodes, callback)

    constructor(cache: ClearableCache, offset: Int, maxEpisodes: Int) : this(1, offset, maxEpisodes, cache)

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                p1 as ExecEpisodePaidResponse
                ComicViewer.comicRepository.observeEpisodes(offset, ForceMasterMode.FORCE_MASTER)
                val notification = MageApplication.getInstance().repositories.messageRepository
                val template = ComicViewer.context.getString(R.string.slide_down_notification_use_point)
                // maxEpisodes is formatted with the default locale's grouping; for example, 1200
                // becomes 1,200 in an English locale.
                notification.postResult(1, String.format(template, NumberFormat.getNumberInstance().format(maxEpisodes)))
                (cache as ActionCallback).invoke()
                Unit
            }
            else -> {
                val episodeIds = (p1 as GetRankingAllResponse).rankingTitleList.map { it.id }.toList()
                ((cache as ClearableCache).pageMap as MutableMap<Int, MutableMap<Int, Int>>)
                        .apply {
                            set(offset, get(offset) ?: LinkedHashMap())
                        }
                        .apply {
                            // Example: with maxEpisodes 40 and 20 ids, positions 40 to 59 are
                            // filled under offset. The inner map was created above if it was
                            // missing.
                            for (position in maxEpisodes until maxEpisodes + episodeIds.size) {
                                getValue(offset)[position] = episodeIds[position - maxEpisodes]
                            }
                            // A page shorter than 20 marks the end of the list. With maxEpisodes
                            // 40 and 7 ids, episodeMap[offset] becomes 46, the last filled
                            // position.
                            if (episodeIds.size < 20) {
                                cache.episodeMap.set(offset, maxEpisodes + episodeIds.size - 1)
                            }
                        }
                episodeIds
            }
        }
    }
}
