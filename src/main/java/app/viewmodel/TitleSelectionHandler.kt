/*
 * Reacts to changes in the volume list view model, by mode. Mode 0 handles a new title: a null
 * title clears episodeSource and comicMediator; otherwise the title's comics are loaded, tracked
 * in historyRepo and fed to comicMediator through LoadResultCallback. Any other mode treats its
 * input as a tapped ComicDetail and toggles its comicId in comicIdsLive.
 */
package app.viewmodel

import app.callback.LoadResultCallback
import app.capi.toLoadingLiveData
import app.repository.loadComicsByTitle
import app.search.FunctionObserver
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Title

class TitleSelectionHandler(val viewModel: VolumeListViewModel, val mode: Int) : (Any?) -> Unit {
    override fun invoke(selected: Any?) {
        when (mode) {
            0 -> {
                val selectedTitle = selected as Title?
                viewModel.apply {
                    if (selectedTitle == null) {
                        episodeSource.value = emptyList()
                        comicMediator.value = emptyList()
                    } else {
                        val titleEpisodes = comicRepo.loadComicsByTitle(selectedTitle.titleId)
                        val history = titleEpisodes.toLoadingLiveData()
                        historyRepo.track(history)

                        comicMediator.addSource(
                            titleEpisodes,
                            FunctionObserver(6, LoadResultCallback(11, viewModel, titleEpisodes, selectedTitle))
                        )
                    }
                }
            }
            else -> {
                // A null input throws, since the cast is to a non-null ComicDetail.
                val selectedEpisode = selected as ComicDetail
                val episodeId = selectedEpisode.comicId

                viewModel.apply {
                    episodeSource.value?.apply {
                        // Toggles the comic's id in the selected ids if the comic is listed.
                        firstOrNull { episode -> episode.comicId == episodeId }?.apply {
                            // Nothing changes while comicIdsLive has no value; because postValue
                            // applies later on the main thread, a read right after this still sees
                            // the old list.
                            comicIdsLive.value?.apply {
                                val new = toMutableList()
                                if (!new.remove(episodeId)) {
                                    new.add(episodeId)
                                }
                                comicIdsLive.postValue(new)
                            }
                        }
                    }
                }
            }
        }

    }
}
