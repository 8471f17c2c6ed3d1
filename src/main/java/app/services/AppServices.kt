package app.services

import androidx.lifecycle.MutableLiveData
import app.content2.EpisodeRepository

/** Requests on the application's repositories that the viewer opening shares. */
object AppServices {

    /**
     * The episodes of [episodeIds] from the repository's episode store: a Resource of the episode
     * list, from the cache when every id is held there unless [forceRemote] is set.
     */
    @JvmStatic
    fun requestEpisodes(repository: EpisodeRepository, episodeIds: IntArray, forceRemote: Boolean): MutableLiveData<Any?> =
        repository.contentStore.loadItems(episodeIds, forceRemote, null)
}
