package app.repository

import androidx.lifecycle.LiveData
import app.content2.EpisodeRepository
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.ComicApi
import com.calvotor.mage2.generated.model.ComicDetailListResponse

/** Asks the server for the volumes of the title [titleId]; the resource carries their details. */
fun EpisodeRepository.loadComicsByTitle(titleId: Int): LiveData<Resource<Any>> =
    NetworkManager.request<ComicDetailListResponse>({ ComicApi().comicDetailList(titleId, 0, 0) }, { it.comicList?.toList() })
