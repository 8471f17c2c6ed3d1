package app.integrity

import app.content2.AppLaunchHelper
import app.content2.AutoObserverRegistry
import app.content2.ClearableCache
import app.content2.AccountRepository
import app.content2.NoOpResettable
import app.content2.EpisodeRepository
import app.content2.PagedLiveDataLoader
import app.content2.RecommendTitleRepository
import app.content2.SortLoader
import app.content2.UserSession
import app.database.BookcaseRepository
import app.repository.RepositoryContainer
import com.calvotor.mage2.viewmodels.recommendRepo
import integrity.IntegrityNotifier

/**
 * The repositories that the view models read from the application (MageApplication.d) when they
 * are created. The shared session state is the notifier's and the repositories container's, so
 * every screen sees the same instances.
 */
class RepositoryBundle(notifier: IntegrityNotifier, repositories: RepositoryContainer) {
    @JvmField
    val userSession: UserSession = notifier.userSession

    @JvmField
    val contentViewModel: AccountRepository = notifier.contentViewModel

    /** Keeps the view models' requests observed for as long as the application runs. */
    @JvmField
    val observerRegistry: AutoObserverRegistry = notifier.subscriptions

    @JvmField
    val settings: AutoObserverRegistry = notifier.subscriptions

    @JvmField
    val episodeRepository: EpisodeRepository = notifier.episodeRepository

    /** The same repository, under the names that the ranking, detail and form view models read. */
    @JvmField
    val comicRepository: EpisodeRepository = notifier.episodeRepository

    @JvmField
    val contentRepository: EpisodeRepository = notifier.episodeRepository

    @JvmField
    val appLaunchHelper: AppLaunchHelper = repositories.appLaunchHelper

    @JvmField
    val config: AppLaunchHelper = notifier.launchHelper

    @JvmField
    val pagedLoader: PagedLiveDataLoader = repositories.orderRepository

    @JvmField
    val recommendTitleRepository: RecommendTitleRepository = repositories.recommendRepo

    @JvmField
    val clearableCache = ClearableCache()

    @JvmField
    val emptyCallback = NoOpResettable()

    /** Loads the viewed episodes for the media browser service. */
    @JvmField
    val sortLoader = SortLoader()

    /** The comic reservations stored on the device, for the bookcase screen. */
    @JvmField
    val bookcaseRepository = BookcaseRepository()
}
