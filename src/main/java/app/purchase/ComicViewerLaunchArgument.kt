/*
 * Carries a comic id, an optional page (null by default) and viewer mode flags; every other field
 * must be given.
 */
package app.purchase

import app.comic.model.ForceMasterMode
import app.comic.model.ScrollDirection

data class ComicViewerLaunchArgument(
    val comicId: Int,
    val page: Int? = null,
    val forceMaster: ForceMasterMode,
    val viewerDirection: ScrollDirection,
    val useOfflineViewer: Boolean,
    val isOfflineViewerPrioritized: Boolean,
    val isTrialViewed: Boolean,
)
