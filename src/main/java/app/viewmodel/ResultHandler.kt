/*
 * Handles load results for the EvdaNor volume list as a two-step chain. The non-zero mode stores
 * the comic list in comicsSource, then starts an ascending episode filter load and attaches a
 * mode-0 handler for it. Mode 0 reads the sort type from that row, posts the matching order and
 * the episodes grouped by volume, then runs onLoaded. Each step detaches its own source from
 * volumeEpisodesSource once the state is no longer LOADING, so later emissions of a finished load
 * stop reaching the handler.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.capi.toLoadingLiveData
import app.search.FunctionObserver
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow
import app.sort.SortOrder
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.Episode

class ResultHandler(
    val owner: EvdaNorViewModel,
    val dataSource: MutableLiveData<*>,
    val result: Resource<List<Episode>>,
    val onLoaded: PointBackAction,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val resource = input as Resource<EpisodeSortRow>

                if (resource.state != LoadState.LOADING) {
                    owner.volumeEpisodesSource.removeSource(dataSource)
                }

                // onLoaded runs only when data is present and its episodeSortType matches a SortOrder;
                // otherwise the chain stops here.
                resource.data?.let { node ->
                    SortOrder.values().firstOrNull { it.value == node.episodeSortType }?.let { order ->
                        owner.selectedCountSource.postValue(order)
                        // A missing episode result counts as an empty list, so an empty grouping
                        // is still posted.
                        owner.volumeEpisodesSource.postValue(
                            owner.groupByVolume(result.data.orEmpty(), order)
                        )
                        onLoaded()
                    }
                }
            }

            else -> {
                val resource = input as Resource<*>

                if (resource.state != LoadState.LOADING) {
                    owner.volumeEpisodesSource.removeSource(dataSource)
                }

                // setValue requires the main thread, unlike the postValue calls in mode 0. The comic
                // volumes set the order of the volume groups.
                @Suppress("UNCHECKED_CAST")
                owner.comicsSource.setValue(resource.data as List<Comic>?)
                val order = SortOrder.ASC
                // This local dataSource shadows the constructor property, so the new mode-0
                // handler removes this filter load rather than the comic load removed above.
                val dataSource = owner.episodeRepository.loadEpisodesByFilter(
                    owner.titleId,
                    order,
                    owner.getContext()
                )
                val history = dataSource.toLoadingLiveData()
                owner.loadingTracker.observe(history)
                owner.volumeEpisodesSource.addSource(
                    dataSource,
                    FunctionObserver(
                        7,
                        ResultHandler(owner, dataSource, result, onLoaded, 0)
                    )
                )
            }
        }
    }
}
