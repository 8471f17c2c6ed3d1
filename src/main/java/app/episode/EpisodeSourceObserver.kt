/*
 * Feeds the episode, title and viewer-response sources into one mediator through
 * ComicDetailCombiner. Kinds 1 and 3, and any other kind (5 through the second constructor),
 * register a follow-up observer on a source. Kinds 0, 2 and 4 combine the three current values,
 * publish a non-null result and call onDone.
 */
package app.episode

import app.account.SaveAccountLambda
import app.search.FunctionObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.state.Resource

class EpisodeSourceObserver(
    val result: MediatorLiveData<Resource<*>>,
    val episode: MutableLiveData<*>,
    val title: MutableLiveData<*>,
    val viewerResponse: LiveData<*>,
    val onDone: SaveAccountLambda,
    val kind: Int,
) : (Any?) -> Unit {

    constructor(
        result: MediatorLiveData<Resource<*>>,
        viewerResponse: LiveData<*>,
        episode: MutableLiveData<*>,
        title: MutableLiveData<*>,
        onDone: SaveAccountLambda,
    ) : this(result, episode, title, viewerResponse, onDone, 5)

    /**
     * The delivered value is ignored, and each combining kind reads all three LiveData values
     * afresh. Nothing is published until all three hold data or one of them has failed.
     */
    override fun invoke(resource: Any?) {
        when (kind) {
            0 -> {
                ComicDetailCombiner(episode, title, viewerResponse)?.let { set ->
                    result.setValue(set)
                    onDone.invoke()
                }
            }
            1 -> {
                val handler = EpisodeSourceObserver(result, episode, title, viewerResponse, onDone, 0)
                result.addSource(episode, FunctionObserver(4, handler))
            }
            2 -> ComicDetailCombiner(episode, title, viewerResponse)?.let { set ->
                result.setValue(set)
                onDone.invoke()
            }
            3 -> {
                // The new observer gets episode and title the other way round.
                val handler = EpisodeSourceObserver(result, title, episode, viewerResponse, onDone, 2)
                result.addSource(episode, FunctionObserver(4, handler))
            }
            4 -> ComicDetailCombiner(episode, title, viewerResponse)?.let { set ->
                result.setValue(set)
                onDone.invoke()
            }
            else -> {
                val handler = EpisodeSourceObserver(result, episode, title, viewerResponse, onDone, 4)
                // Unlike kinds 1 and 3, this branch adds the viewer response as the source rather
                // than the episode.
                result.addSource(viewerResponse, FunctionObserver(4, handler))
            }
        }
    }

}
