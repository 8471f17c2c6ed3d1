package app.evdanor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comic.model.PointStatus
import app.sort.SortOrder
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.functions.Function2

// Calls EvdaNorContent again with the captured arguments.
class EpisodeListContentLambda(
    val episodes: List<Episode>,
    val episodeMap: LinkedHashMap<String?, List<Episode>>,
    val volumeIds: List<Int>?,
    val onEpisodeClick: EpisodeSelectionHandler,
    val onItemClick: EpisodeSelectionHandler,
    val selectedIds: Array<Int>?,
    val selectedId: Int?,
    val isEnabled: Boolean,
    val title: String?,
    val state: PointStatus?,
    val subtitle: String?,
    val label: String?,
    val count: Int,
    val isVisible: Boolean,
    val onRetry: EpisodeSelectionHandler,
    val onLoadMore: EpisodeSelectionHandler,
    val sortOrder: SortOrder?,
    val hasFooter: Boolean,
    val footerId: Int?,
    val listState: Any?,
    val colors: BaseOptionDialog?,
    val modifier: Modifier?,
    val changedBits: Int,
    val changedBits1: Int,
    val changedBits2: Int
) : Function2<Composer, Int, Unit> {

    /**
     * p2 is not used. Each run passes the same captured arguments, in EvdaNorContent's parameter
     * order, so the call repeats exactly.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // Only the first changed word gets the low bit (or 1). Compose reads that bit as a forced
        // recomposition of this call.
        EvdaNorContent(
            episodes,
            episodeMap,
            volumeIds,
            onEpisodeClick,
            onItemClick,
            selectedIds,
            selectedId,
            isEnabled,
            title,
            state,
            subtitle,
            label,
            count,
            isVisible,
            onRetry,
            onLoadMore,
            sortOrder,
            hasFooter,
            footerId,
            listState,
            colors,
            modifier,
            composer,
            updateChangedFlags(changedBits or 1),
            updateChangedFlags(changedBits1),
            updateChangedFlags(changedBits2)
        )
    }
}
