/*
 * Collects ids from a loaded Resource list into the view model: kind 0 reads ComicDetail items
 * into comicIds and detaches its source from episodes, while any other kind reads Episode items
 * into episodeIds and detaches from comics.
 */
package app.comiclist

import androidx.lifecycle.LiveData
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode

class IdCollector(
	private val viewModel: ComicListViewModel,
	private val source: LiveData<*>,
	private val kind: Int,
) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val resource = p1 as Resource<*>
				if (resource.state != LoadState.LOADING) {
					viewModel.episodes.removeSource(source)
				}
				// Ids are added on every emission that carries data, LOADING ones included, and
				// the id lists keep repeats.
				val list = resource.data as List<ComicDetail>?
				list?.let { items ->
					val ids = mutableListOf<Int>()
					for (detail in items) {
						ids += detail.comicId
					}
					viewModel.comicIds.addAll(ids)
				}
			}
			else -> {
				val resource = p1 as Resource<*>
				if (resource.state != LoadState.LOADING) {
					viewModel.comics.removeSource(source)
				}
				val list = resource.data as List<Episode>?
				list?.let { episodes ->
					val ids = mutableListOf<Int>()
					for (episode in episodes) {
						ids += episode.episodeId
					}
					viewModel.episodeIds.addAll(ids)
				}
			}
		}
	}
}
