package app.repository

import androidx.lifecycle.LiveData
import app.content2.EpisodeRepository
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.model.GetEpisodeListResponse

/** Asks the server for the episodes of [episodeIds]; the resource carries their list. */
fun EpisodeRepository.loadEpisodesByIds(episodeIds: IntArray): LiveData<Resource<Any>> =
    NetworkManager.request<GetEpisodeListResponse>(
        { EpisodeApi().getEpisodeDetail(episodeIds.toTypedArray(), 0) },
        { it.episodeList.toList() }
    )
