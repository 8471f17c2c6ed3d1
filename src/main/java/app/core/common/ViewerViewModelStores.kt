package app.core.common

import app.purchase.ComicViewer
import app.purchase.TransitionSource
import com.calvotor.mage2.generated.model.Episode
import androidx.lifecycle.ViewModelStore

/**
 * The viewers' view model stores, kept outside the fragments by the viewer's key, so a re-created
 * viewer for the same content gets the same store and view models back.
 */
object ViewerViewModelStores {
    @JvmStatic
    val stores: MutableMap<Any, ViewModelStore> = HashMap()

    /**
     * Clears every viewer's view models and opens the episode again at [page]: a viewer that
     * switches its direction stores the new one first, so the new viewer takes it.
     */
    @JvmStatic
    fun clearAndDestroyViewModels(
        episode: Episode,
        magazineId: Int?,
        page: Int,
        useOfflineViewer: Boolean,
        isOfflineViewerPrioritized: Boolean,
        transitionSource: TransitionSource
    ) {
        stores.values.forEach { it.clear() }
        stores.clear()
        ComicViewer.openEpisodeFromEpisode(
            episode, magazineId, page, useOfflineViewer, isOfflineViewerPrioritized, transitionSource, false
        )
    }
}
