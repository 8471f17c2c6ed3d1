package app.core.main.manager

import androidx.lifecycle.LifecycleOwner
import app.purchase.ComicViewer
import com.calvotor.mage2.generated.model.Episode

/** Opens another episode from the viewer. */
object ViewerNavigator {
    fun openEpisode(episodeId: Int, isOfflineViewerPrioritized: Boolean = false) {
        ComicViewer.openComic(episodeId, useOfflineDb = isOfflineViewerPrioritized)
    }

    /** An episode of the magazine that the viewer was opened from. */
    fun openMagazineEpisode(
        episode: Episode,
        magazineId: Int,
        owner: LifecycleOwner,
        isOfflineViewerPrioritized: Boolean
    ) {
        ComicViewer.observeEpisode(episode, magazineId, owner, isOfflineViewerPrioritized, null)
    }
}
