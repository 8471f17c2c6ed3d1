package app.lookup

import androidx.lifecycle.LiveData
import app.comic.model.ForceMasterMode
import app.content2.EpisodeRepository
import app.content2.LoadComicDetail
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.model.GetEpisodeListResponse

/**
 * The current state of a bookmarked comic or episode, read from the server (master data), so
 * that a resumed bookmark can tell whether it may still be read. [repository] is the episode
 * repository the caller reads through; both requests go to the server directly.
 */
object EpisodeLookups {

    /** The comic detail list holding the comic of [comicId]. */
    @JvmStatic
    fun findByComicId(repository: EpisodeRepository, comicId: Int): LiveData<Resource<Any>> =
        NetworkManager.request(LoadComicDetail(comicId, ForceMasterMode.FORCE_MASTER, null), { response: Any -> response })

    /** The episode of [episodeId]. */
    @JvmStatic
    fun findByEpisodeId(repository: EpisodeRepository, episodeId: Int): LiveData<Resource<Any>> =
        NetworkManager.request(
            { EpisodeApi().getEpisodeDetail(arrayOf(episodeId), ForceMasterMode.FORCE_MASTER.code) },
            { response: Any -> (response as GetEpisodeListResponse).episodeList.first() }
        )
}
