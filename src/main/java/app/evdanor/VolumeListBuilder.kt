/*
 * Fills a LazyListScope with a volume map's episodes. A map whose only key is null becomes plain
 * rows. Any other map gives, for each entry in insertion order, a sticky EpisodeVolumeItem header
 * and then that entry's EpisodeTabLambda.EpisodeRow rows. The header's two flags come from
 * isSelectedPredicate and isOwnedPredicate, each called with the volume key.
 */
package app.evdanor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.functions.Function1

// A single volume without a key is listed flat; otherwise each volume gets a header followed by its episodes.
class VolumeListBuilder(
    val volumeMap: LinkedHashMap<String?, List<Episode>>,
    val volumeIds: Array<Int>?,
    val selectedId: Int?,
    val readIds: List<Int>?,
    val favoriteIds: List<Int>?,
    val onEpisodeClick: EpisodeSelectionHandler,
    val flags: Int,
    val isSelectedPredicate: EpisodeSelectionHandler,
    val isOwnedPredicate: EpisodeSelectionHandler,
    val onItemClick: EpisodeSelectionHandler
) : Function1<Any?, Unit> {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?) {
        // Any argument that is not a LazyListScope throws ClassCastException.
        val volumeScope = p1 as LazyListScope
        // The flat path needs exactly one entry with a null key. A single keyed volume still gets
        // a header, and an empty map falls through and adds nothing.
        if (volumeMap.size == 1) {
            val key = volumeMap.keys.first()
            if (key == null) {
                val valueList = volumeMap.values.first()
                // With a null key, rows are identified by position.
                volumeScope.items(
                    valueList.size,
                    null,
                    { null },
                    { index -> EpisodeTabLambda.EpisodeRow(index, valueList, volumeIds, selectedId, readIds, favoriteIds, onEpisodeClick) }
                )
                return
            }
        }
        val entries = volumeMap.entries
        for (entry in entries) {
            // Both predicates must return a Boolean for this cast to hold.
            val selection = isSelectedPredicate.invoke(entry.key) as Boolean
            val ownership = isOwnedPredicate.invoke(entry.key) as Boolean
            volumeScope.stickyHeader(null, null) { EpisodeVolumeItem(volumeMap, entry, selection, onItemClick, ownership) }
            val episodeList = entry.value
            volumeScope.items(
                episodeList.size,
                null,
                { null },
                { index -> EpisodeTabLambda.EpisodeRow(index, episodeList, volumeIds, selectedId, readIds, favoriteIds, onEpisodeClick) }
            )
        }
        return
    }
}
