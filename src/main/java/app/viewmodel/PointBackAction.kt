/*
 * Runs one step of a three-stage load chain for the EvdaNor view model, chosen by mode. Any mode
 * other than 0 or 1 requests the comic list and hands LoadResultCallback a mode-1 action. Mode 1
 * loads the episodes of the current episode list by id and hands EpisodeIdsResultCallback a mode-0
 * action. Mode 0 sets evdaNorEnabledSource to true. Each request is also registered with the
 * owner's loadingTracker.
 */
package app.viewmodel

import app.callback.LoadResultCallback
import app.capi.toLoadingLiveData
import app.content2.ApiResponseHandler
import app.content2.ComicListCoroutine
import app.content2.EpisodeIdsResultCallback
import app.repository.loadEpisodesByIds
import app.search.FunctionObserver
import app.state.NetworkManager

class PointBackAction(val owner: EvdaNorViewModel, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                owner.evdaNorEnabledSource.value = true
            }
            1 -> {
                val onLoaded = PointBackAction(owner, 0)
                // Does nothing while episodeListSource has no value; null ids are dropped before
                // the request.
                owner.episodeListSource.value?.apply {
                    val episodeIdList = episodeIdList
                    val response =
                        owner.episodeRepository.loadEpisodesByIds(episodeIdList.filterNotNull().toIntArray())
                    val history = response.toLoadingLiveData()
                    owner.loadingTracker.observe(history)

                    owner.volumeEpisodesSource.addSource(
                        response,
                        FunctionObserver(
                            7,
                            EpisodeIdsResultCallback(owner, response, episodeIdList, onLoaded, 3)
                        )
                    )
                }
            }

            else -> {
                val onLoaded = PointBackAction(owner, 1)
                val response = NetworkManager.request(
                    ComicListCoroutine(owner.titleId, null),
                    ApiResponseHandler.comicList,
                    null
                )
                val history = response.toLoadingLiveData()
                owner.loadingTracker.observe(history)

                owner.comicsSource.addSource(
                    response,
                    FunctionObserver(7, LoadResultCallback(12, owner, response, onLoaded))
                )
            }
        }

    }
}
