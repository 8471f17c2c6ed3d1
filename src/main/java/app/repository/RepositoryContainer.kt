package app.repository

import app.content2.AppLaunchHelper
import app.content2.AutoObserverRegistry
import app.content2.AccountRepository
import app.content2.EpisodeRepository
import app.content2.PagedLiveDataLoader
import app.content2.ReservationRepository
import app.content2.ResultHolder
import app.content2.UserSession
import app.client.data.source.repository.TitleViewedHistoryRepo
import app.data.source.core.repository.SubscriptionRepository
import app.entry.EntrySource
import integrity.IntegrityNotifier
import mage.app.core.data.repository.BookshelfRepo
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.NoticeRepo
import mage.app.core.data.repository.RankingRepository
import mage.app.core.data.repository.ReceiptRepository
import mage.app.core.data.repository.ShopRepository
import mage.app.core.data.repository.TopMainRepository

/**
 * The application's repositories, read as MageApplication.repositories. The session, the observer
 * registry and the repositories that the notifier already holds are shared with it, so that both
 * containers see the same state.
 */
class RepositoryContainer(notifier: IntegrityNotifier) {

    val userSession: UserSession = notifier.userSession

    val account: IntegrityNotifier.Account = notifier.account

    /** The user's account, points and tickets with the terms and policy (the notifier's contentViewModel). */
    val accountRepository: AccountRepository = notifier.contentViewModel
    val contentViewModel: AccountRepository get() = accountRepository

    /** Keeps requests observed for as long as the application runs. */
    val autoObserverRegistry: AutoObserverRegistry = notifier.subscriptions
    val tracker: AutoObserverRegistry get() = autoObserverRegistry
    /** The last top page response, served again while the application runs. */
    val topMainRepository = TopMainRepository()

    val appLaunchHelper: AppLaunchHelper = notifier.eventRepository

    /** Posts the slide-down notifications (the notifier's result holder). */
    val messageRepository: ResultHolder = notifier.resultNotifier
    val episodeRepository: AppLaunchHelper = notifier.launchHelper

    val comicRepository: EpisodeRepository = notifier.episodeRepository
    val contentRepository: EpisodeRepository get() = comicRepository

    /** Titles, episodes, genres and their local records: the same repository as comicRepository. */
    val bibliographyRepository: EpisodeRepository get() = comicRepository
    val bibliographyRepo: EpisodeRepository get() = comicRepository
    val bibliography: EpisodeRepository get() = comicRepository

    val orderRepository = PagedLiveDataLoader(0)

    /** The viewed-title history screen's view of orderRepository. */
    val titleViewedHistoryRepo = TitleViewedHistoryRepo(orderRepository)

    val noticeRepo = NoticeRepo()

    val subscriptionRepository = SubscriptionRepository()

    val shopRepository = ShopRepository()

    /** Store receipts sent to the server (the subscription BillingManager). */
    val receiptRepository = ReceiptRepository()

    /** The bookshelf's bought titles and magazines. */
    val bookshelfRepository = BookshelfRepo()

    val rankingRepository = RankingRepository()

    /** The loading state of the screens' running requests. */
    val loadingRepository = LoadingRepository()
    val loadingRepo: LoadingRepository get() = loadingRepository
    val loadStates: LoadingRepository get() = loadingRepository
    val loadingStates: LoadingRepository get() = loadingRepository

    /** The maintenance notice check that follows a failed request. */
    val errorRepository = ErrorRepository()

    /** Comic reservations and the title names that the title pushes read. */
    val reservationRepository = ReservationRepository()

    /** The titles the account has paid for (the notifier's entrySource). */
    val dataSource: EntrySource = notifier.entrySource

    /** Sends the device's details with a new push token. */
    val adjustHelper = AdjustHelper(userSession)

    /** The signed-in account once loaded, which the boot answer's retention tracking reads. */
    val deepLinkRepository = DeepLinkRepository(accountRepository)
}
