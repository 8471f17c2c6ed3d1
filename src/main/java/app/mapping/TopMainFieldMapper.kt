package app.mapping

import androidx.arch.core.util.Function
import com.calvotor.mage2.generated.model.GetTopMainResponse

/**
 * Reads one part of the top page response for the top screen's view model, by kind: 2 the editor
 * blocks, 3 the bonus episodes, 4 the titles, 5 the section order, 6 the events, 7 the ids of
 * today's titles, 8 the episodes, 9 the comic reservations. Missing parts give an empty list.
 */
class TopMainFieldMapper<T>(private val kind: Int) : Function<GetTopMainResponse, T> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(response: GetTopMainResponse): T {
        val value: Any = when (kind) {
            2 -> response.blockList.block?.toList() ?: emptyList<Any>()
            3 -> response.bonusEpisodeList.toList()
            4 -> response.titleList.toList()
            5 -> response.blockList.order?.toList() ?: emptyList<Any>()
            6 -> response.eventList.toList()
            7 -> response.todayTitleIdList.filterNotNull().toIntArray()
            8 -> response.episodeList.toList()
            else -> response.comicReservationList?.toList() ?: emptyList<Any>()
        }
        return value as T
    }
}
