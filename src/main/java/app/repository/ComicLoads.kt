package app.repository

import androidx.lifecycle.LiveData
import app.content2.ApiResponseHandler
import app.content2.ComicListCoroutine
import app.content2.EpisodeRepository
import app.state.NetworkManager
import app.state.Resource

/** Asks the server for the volumes of the title [titleId]; the resource carries their list. */
fun EpisodeRepository.loadComicsByTitle(titleId: Int): LiveData<Resource<Any>> =
    NetworkManager.request(ComicListCoroutine(titleId, null), ApiResponseHandler.comicList)
