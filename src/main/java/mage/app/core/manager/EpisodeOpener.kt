package mage.app.core.manager

import app.capi.LiveDataUtils
import app.purchase.ComicViewer
import com.calvotor.mage2.app.MageApplication
import app.purchase.TransitionSource
import com.calvotor.mage2.generated.model.Episode

/**
 * Opens an episode from the title screens through ComicViewer, which runs the episode's purchase
 * and rental checks before the viewer starts. The viewer itself picks the page it starts at, so
 * openBeginning is only taken from the callers. An episode opened from the title's episode list
 * (isFromEpisodeList) is opened as the list's episode list does (suppressLocked).
 */
object EpisodeOpener {

    fun openEpisode(episode: Episode, openBeginning: Boolean = false, transitionSource: TransitionSource = TransitionSource.ANY, isFromEpisodeList: Boolean = false) {
        ComicViewer.openEpisode(episode, suppressLocked = isFromEpisodeList, origin = transitionSource)
    }

    fun openEpisodeById(episodeId: Int, transitionSource: TransitionSource = TransitionSource.ANY, openBeginning: Boolean = false) {
        ComicViewer.openTransition(episodeId, transitionSource, null, null, false)
    }

    /**
     * Opens the episode [episodeId] read in the magazine [magazineId] that the user may read (the
     * magazine screens' read buttons): the episode is loaded, then opened with the magazine's
     * [paidPoint] as the viewer's magazine badge opens it (MagazineBadgeHandler).
     */
    fun open(episodeId: Int, magazineId: Int, paidPoint: Int) {
        val episodes = MageApplication.getInstance().repositories.comicRepository.getEpisodes(intArrayOf(episodeId))
        LiveDataUtils.observeResponse(episodes) { list ->
            list.firstOrNull()?.let { ComicViewer.openEpisode(it, magazineId, ignoreMembership = paidPoint) }
        }
    }
}
