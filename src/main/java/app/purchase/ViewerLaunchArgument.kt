/*
 * Bundles viewer start settings: scroll direction, force-master and plan modes, optional episode,
 * magazine, comic and page ids, plus offline, source and bonus flags.
 */
package app.purchase

import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.comic.model.ScrollDirection

data class ViewerLaunchArgument(
    val viewerDirection: ScrollDirection,
    val episodeId: Int?,
    val magazineId: Int?,
    val comicId: Int?,
    val page: Int?,
    val forceMaster: ForceMasterMode,
    val useOfflineViewer: Boolean,
    val isOfflineViewerPrioritized: Boolean,
    val transitionSource: TransitionSource,
    val updateTitleByAnotherEpisodeViewed: Boolean,
    val comicViewType: PlanType,
    val isBonusEpisode: Boolean
)
