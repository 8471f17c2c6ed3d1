/*
 * Opens the comic detail for the first comic in items once an episode lookup result arrives. The
 * episode id carried in the result takes precedence over the constructor's fallback id. Both
 * values of type run identical code.
 */
package app.purchase

import app.comic.model.PlanType
import app.data.EpisodeItem
import app.state.Resource
import com.calvotor.mage2.generated.model.ComicDetail

class ComicDetailLoadHandler(private val episodeId: Int?, private val items: List<ComicDetail>, private val source: TransitionSource, private val listener: PlanType, private val type: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val loadingInfo = p1 as Resource<*>
                // When the result has no data, the constructor's episodeId is used. The items list
                // must not be empty, because first() throws on an empty list.
                val id = (loadingInfo.data as EpisodeItem?)?.episodeId ?: episodeId
                ComicViewer.publishComicDetail(items.first(), id, true, true, source, listener)
            }
            else -> {
                val loadingInfo = p1 as Resource<*>
                val id = (loadingInfo.data as EpisodeItem?)?.episodeId ?: episodeId
                ComicViewer.publishComicDetail(items.first(), id, true, true, source, listener)
            }
        }
    }
}
