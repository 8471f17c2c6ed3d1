package app.magazine

import androidx.lifecycle.Observer
import app.comic.model.ComicViewerData
import app.comic.model.NextEpisode
import app.comic.model.TitleDetail
import app.state.Resource
import com.calvotor.mage2.generated.model.Episode

/**
 * Hands the viewer's loaded model on to the view model's sources: kind 0 a comic's
 * (ComicViewerData), any other kind an episode's (TitleDetail). A resource without data (loading
 * or failed) is only passed on as it is.
 */
class ModelObserver(private val viewModel: ViewerViewModel, private val kind: Int) : Observer<Resource<*>> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Resource<*>) {
        when (kind) {
            0 -> {
                viewModel.comicModelSource.value = value as Resource<ComicViewerData>
                val data = value.data ?: return
                viewModel.titleId = data.titleId
                viewModel.titleShareSource.value = data.titleShare
            }
            else -> {
                viewModel.episodeModelSource.value = value as Resource<TitleDetail>
                val data = value.data ?: return
                val episodes = data.episodeList.asList()
                val current = episodes.firstOrNull { it.episodeId == viewModel.episodeId }
                // The title id is taken from the first load that holds the current episode.
                if (current != null && viewModel.titleId == 0) {
                    viewModel.titleId = current.titleId
                }
                // Previous and next come from the same list; each is null when its id is absent.
                viewModel.nextTitleSource.value = episodes.firstOrNull { it.episodeId == data.nextEpisodeId }?.let(::toNext)
                viewModel.previousTitleSource.value = episodes.firstOrNull { it.episodeId == data.prevEpisodeId }?.let(::toNext)
                current?.let { viewModel.episodeSource.value = it }
                viewModel.episodePagesSource.value = data.pageList
                viewModel.expirationDate.value = data.publishedDate
                viewModel.titleShareSource.value = data.titleShare
            }
        }
    }

    private fun toNext(episode: Episode) =
        NextEpisode(episode.episodeId, episode.titleId, episode.episodeName, episode.thumbnailImageUrl)
}
