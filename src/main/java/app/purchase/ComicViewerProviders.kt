package app.purchase

import app.content2.EpisodeRepository
import com.calvotor.mage2.app.MageApplication
import mage.app.core.data.repository.LoadingRepository

/**
 * Initializers of ComicViewer's lazily created members: the application's comic repository and
 * the loading states that the viewer's requests report to.
 */
object ComicViewerProviders {
    val comicRepository: () -> EpisodeRepository = { MageApplication.getInstance().repositories.comicRepository }

    val stateTracker: () -> LoadingRepository = { MageApplication.getInstance().repositories.loadingRepository }
}
