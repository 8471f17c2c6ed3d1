package app.episode

import androidx.lifecycle.LiveData
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.ComicApi
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import integrity.IntegrityNotifier

/**
 * The episodes of [episodeIds], in the server's order (GET the episode details of the ids).
 */
fun IntegrityNotifier.loadEpisodes(episodeIds: List<Int>): LiveData<Resource<Any>> =
    NetworkManager.request<GetEpisodeListResponse>(
        { EpisodeApi().getEpisodeDetail(episodeIds.toTypedArray(), 0) },
        { it.episodeList.toList() }
    )

/**
 * The comics (volumes) of the title [titleId], as the server's comic detail list.
 */
fun IntegrityNotifier.loadContents(titleId: Int): LiveData<Resource<Any>> =
    NetworkManager.request<ComicDetailListResponse>(
        { ComicApi().comicDetailList(titleId, 0, 0) },
        { it }
    )
