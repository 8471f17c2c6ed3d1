/*
 * Callback that opens a loaded Episode through ComicViewer.openEpisodeWithChecks. It passes the
 * stored title and episode ids, the transition source, and showDialog as rememberTitle.
 */
package app.purchase

import com.calvotor.mage2.generated.model.Episode

class LoadedEpisodeOpener(titleId: Int?, episodeId: Int?, source: TransitionSource, showDialog: Boolean) : Function1<Any?, Any?> {

    private val titleId: Int? = titleId
    private val episodeId: Int? = episodeId
    private val source: TransitionSource = source
    private val showDialog: Boolean = showDialog

    override fun invoke(result: Any?): Any? {
        // The result must be an Episode, and any other value fails the cast.
        val episode = result as Episode
        ComicViewer.openEpisodeWithChecks(
            episode,
            this.titleId,
            null,
            this.episodeId,
            false,
            true,
            origin = this.source,
            rememberTitle = this.showDialog,
        )
        return Unit
    }

}
