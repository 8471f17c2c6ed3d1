package app.purchase

import app.content2.EpisodeRepository
import com.facebook.appevents.g_2
import mage.app.core.data.repository.LoadingRepository

/**
 * Initializers of ComicViewer's lazily created members: the application's comic repository and
 * the loading states that the viewer's requests report to.
 */
object ComicViewerProviders {
    val comicRepository: () -> EpisodeRepository = { g_2.o().repositories.comicRepository }

    val stateTracker: () -> LoadingRepository = { g_2.o().repositories.loadingRepository }
}
