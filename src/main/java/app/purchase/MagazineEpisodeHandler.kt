/*
 * Continues ComicDetailCallback's episode-number path. It receives the magazine data requested for
 * one episode and then either publishes a viewer event or falls back to opening the comic offline.
 */
package app.purchase

import app.state.Resource
import com.calvotor.mage2.generated.model.Episode

class MagazineEpisodeHandler(episodeResult: Resource<*>, comicId: Int, episodeNumber: Int?, cacheIndex: Int?, source: TransitionSource, showDialog: Boolean) : Function1<Any?, Any?> {

    /**
     * The earlier episode Resource. Its data is read as an Episode only when magazines are
     * present, to supply the title id and viewing direction.
     */
    private val episodeResult: Resource<*> = episodeResult
    private val comicId: Int = comicId
    private val episodeNumber: Int? = episodeNumber
    private val cacheIndex: Int? = cacheIndex
    private val source: TransitionSource = source
    private val showDialog: Boolean = showDialog

    override fun invoke(result: Any?): Any? {
        val magazineList = result as Resource<*>
        val magazines = magazineList.data as Collection<*>?
        val source = this.source
        // A null or empty magazine collection sends the comic to openComicOffline with the same
        // episode number, cache index and showDialog.
        if (magazines != null && !magazines.isEmpty()) {
            val episode = this.episodeResult.data as Episode
            val titleId = episode.titleId
            val viewingDirection = episode.viewingDirection
            ComicViewer.publishViewerEvent(
                titleId,
                this.comicId,
                viewingDirection,
                this.episodeNumber,
                this.cacheIndex,
                scrollToCurrentPage = true,
                suppressLocked = true,
                origin = source,
                ignoreMembership = this.showDialog,
            )
        } else {
            ComicViewer.openComicOffline(this.comicId, source, this.episodeNumber, this.cacheIndex, this.showDialog)
        }
        return Unit
    }

}
