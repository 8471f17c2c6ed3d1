package app.content2

import androidx.lifecycle.LiveData
import app.capi.toLoadingLiveData
import app.search.FunctionObserver
import app.sort.SortOrder
import app.state.LoadState
import app.state.Resource
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.PointBackAction
import app.viewmodel.ResultHandler
import com.calvotor.mage2.generated.model.Episode

/**
 * Result callback of the bulk-buy screen's load of the title's episodes by id; [kind] 3 is that
 * step. The source is detached once it has finished; the episodes that arrive go on to the saved
 * episode order, which ResultHandler groups by volume before [onLoaded] runs.
 */
class EpisodeIdsResultCallback(
    private val owner: EvdaNorViewModel,
    private val source: LiveData<*>,
    private val episodeIds: Array<Int?>,
    private val onLoaded: PointBackAction,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                val resource = value as Resource<*>
                if (resource.state != LoadState.LOADING) {
                    owner.volumeEpisodesSource.removeSource(source)
                }
                @Suppress("UNCHECKED_CAST")
                val episodes = resource.data as List<Episode>? ?: return
                // Only the episodes that were asked for, in the title's order.
                val ordered = episodes.filter { it.episodeId in episodeIds }
                    .sortedBy { episodeIds.indexOf(it.episodeId) }
                val sortRow = owner.episodeRepository.loadEpisodesByFilter(
                    owner.titleId,
                    SortOrder.ASC,
                    owner.getContext()
                )
                owner.loadingTracker.observe(sortRow.toLoadingLiveData())
                owner.volumeEpisodesSource.addSource(
                    sortRow,
                    FunctionObserver(
                        7,
                        ResultHandler(owner, sortRow, Resource(LoadState.SUCCESS, ordered, null), onLoaded, 0)
                    )
                )
            }
            else -> throw IllegalArgumentException("EpisodeIdsResultCallback kind $kind")
        }
    }
}
