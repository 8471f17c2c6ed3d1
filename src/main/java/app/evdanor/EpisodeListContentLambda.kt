/*
 * Holds every argument of one EvdaNorContent call as fields, so that Content can repeat that call
 * later with the same values. The fields follow EvdaNorContent's parameters one for one, and
 * several callbacks among them are EpisodeSelectionHandler instances.
 */
package app.evdanor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comic.model.PointStatus
import app.navigation.ViewerActionHandler
import app.sort.SortOrder
import com.calvotor.mage2.generated.model.Episode

// Calls EvdaNorContent again with the captured arguments.
class EpisodeListContentLambda(
    val episodes: List<Int>?,
    val episodeMap: LinkedHashMap<String?, List<Episode>>,
    val volumeIds: List<Int>?,
    val onEpisodeClick: EpisodeSelectionHandler,
    val onItemClick: EpisodeSelectionHandler,
    val selectedIds: Array<Int>?,
    val selectedId: Int?,
    val isEnabled: Boolean,
    val title: String,
    val state: PointStatus,
    val subtitle: String,
    val label: String,
    val count: Int,
    val isVisible: Boolean,
    val onRetry: EpisodeSelectionHandler,
    val onLoadMore: EpisodeSelectionHandler,
    val sortOrder: ViewerActionHandler,
    val hasFooter: Boolean,
    val footerId: Int?,
    val listState: SortOrder,
    val colors: PurchaseClickAction,
    val modifier: Modifier
) {

    /**
     * Each run passes the same captured arguments, in EvdaNorContent's parameter order, so the
     * call repeats exactly.
     */
    @Composable
    fun Content() {
        // Arguments are positional. Swapping two fields of the same type, such as onEpisodeClick
        // and onItemClick, or title, subtitle and label, would still compile but would wire the
        // wrong value.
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
            modifier
        )
    }
}
