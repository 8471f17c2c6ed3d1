/*
 * Holds every argument of an episode-opening request and, when called with an Episode, forwards
 * them with it to ComicViewer.openEpisodeWithChecks.
 */
package app.purchase

import com.calvotor.mage2.generated.model.Episode

class EpisodeOpenHandler(
        private val episodeCount: Int?, private val isOpened: Int?, private val singleEpisodeLimit: Int?, private val isFree: Boolean, private val isPastFreeDate: Boolean,
        private val sourceActivity: TransitionSource, private val episodeLimit: Int?, private val counter: Int?, private val episodeIdWrapper: Boolean, private val defaultEpisodeId: Boolean
) : (Episode) -> Unit {

    override fun invoke(p1: Episode) {
        // The fields map to differently named parameters: episodeLimit to ignoreMembership,
        // counter to versionNum, episodeIdWrapper to localPreview and defaultEpisodeId to
        // rememberTitle.
        ComicViewer.openEpisodeWithChecks(p1, this.episodeCount, this.isOpened, this.singleEpisodeLimit, this.isFree, this.isPastFreeDate, origin = this.sourceActivity, ignoreMembership = this.episodeLimit, versionNum = this.counter, localPreview = this.episodeIdWrapper, rememberTitle = this.defaultEpisodeId)
    }
}
