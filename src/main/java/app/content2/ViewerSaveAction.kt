package app.content2

import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils
import app.state.LoadState
import app.state.Resource
import app.viewmodel.TitleDetailViewModel2
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import kotlin.math.max

/**
 * Observes the load of the title's episodes ([source], the episodes of [episodeIds]) for the title
 * detail. Once they arrive, the viewed ones among them are read from the device; then the episode
 * states are published together, the episode list last.
 */
class ViewerSaveAction(
    private val viewModel: TitleDetailViewModel2,
    private val source: LiveData<*>,
    private val episodeIds: Array<Int?>,
    private val title: Title,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val resource = value as Resource<*>
        val episodesData = viewModel.episodeLiveData
        // Detached on the first result that is no longer loading, success or error.
        if (resource.state != LoadState.LOADING) episodesData.removeSource(source)
        @Suppress("UNCHECKED_CAST")
        val episodes = resource.data as List<Episode>? ?: return Unit
        val ids = episodeIds.filterNotNull()
        val viewed = viewModel.titleRepository.loadViewedEpisodes(viewModel.getContext(), ids)
        viewModel.ticketRepository.observe(LiveDataUtils.toMediator(viewed))
        episodesData.addSource(viewed) { viewedResource ->
            if (viewedResource.state != LoadState.LOADING) episodesData.removeSource(viewed)
            // Zero or one episode hides "show all"; bulk buy stays hidden unless an episode has
            // badge 1.
            viewModel.hideAllReadLiveData.postValue(episodes.size <= 1)
            viewModel.hideEvdaNorLiveData.postValue(episodes.none { it.badge == 1 })
            viewModel.episodeListLiveData.postValue(shownEpisodes(episodes, title.lastReadEpisodeId))
            viewModel.statusLiveData.postValue(viewedResource.data)
            episodesData.postValue(episodes)
        }
        return Unit
    }

    /**
     * Up to five episodes, from the last read one on; from the first when none was read or the
     * last read one is not listed.
     */
    private fun shownEpisodes(episodes: List<Episode>, lastReadEpisodeId: Int?): List<Episode> {
        val start = max(episodes.indexOfFirst { it.episodeId == (lastReadEpisodeId ?: -1) }, 0)
        return ArrayList(episodes.subList(start, episodes.size).take(5))
    }
}
