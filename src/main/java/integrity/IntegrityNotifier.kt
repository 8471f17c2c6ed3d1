package integrity

import app.content2.AppLaunchHelper
import app.content2.AutoObserverRegistry
import app.content2.AccountRepository
import app.content2.EpisodeRepository
import app.content2.RecommendTitleRepository
import app.content2.ResettableHolder
import app.content2.ResultHolder
import app.content2.ShareHolder
import app.content2.TicketCheckResult
import app.content2.TitlePinRepository
import app.content2.UserSession
import androidx.lifecycle.MutableLiveData
import app.entry.EntrySource

/**
 * The application's container of shared session state and repositories, created once by
 * MageApplication and read by the view models through its `notifier` field.
 */
class IntegrityNotifier {
    @JvmField
    val userSession = UserSession()

    /** The signed-in account, read for the user id that support links carry. */
    @JvmField
    val account = Account(userSession)

    @JvmField
    val contentViewModel = AccountRepository()

    /** Keeps the view models' requests observed for as long as the application runs. */
    @JvmField
    val subscriptions = AutoObserverRegistry()
    val autoObserverRegistry: AutoObserverRegistry get() = subscriptions
    val autoRemoveDataSource: AutoObserverRegistry get() = subscriptions

    /** The registry that the date input screen hands its full updates to. */
    @JvmField
    val observerRegistry = AutoObserverRegistry()

    @JvmField
    val launchHelper = AppLaunchHelper(0)

    /** The titles the account has paid for; opened at start with the application context. */
    @JvmField
    val entrySource = EntrySource()

    /** The event list loads through the application's launch data. */
    @JvmField
    val eventRepository = AppLaunchHelper(1)

    /** Holds the latest labelled result that the notify message screen shows. */
    @JvmField
    val labelHolder = ResultHolder()
    val resultNotifier: ResultHolder get() = labelHolder

    /** Holds the last title weekly response. */
    @JvmField
    val repository = ResettableHolder(0)

    @JvmField
    val episodeRepository = EpisodeRepository()

    /** The same repository, as the comic list view models name it. */
    val contentRepository: EpisodeRepository get() = episodeRepository

    /** The title search and its recommendations, read by the search result screen. */
    val settingsRepository = RecommendTitleRepository()

    /** Favorite titles and their pins, read by the favorite list model. */
    val titlePinRepository = TitlePinRepository()

    /** The user's plan, asked for once a day by the main screen. */
    val billingRepository: UserSession get() = userSession

    /** The notices that the main screen shows. */
    @JvmField
    val noticeRepository = TicketCheckResult()

    /** The points and tickets that the day's ticket check reloads. */
    val sessionRepository: AccountRepository get() = contentViewModel

    /** Clears the repositories' cached state, as when the session's user logs out. */
    fun reset() {
        contentViewModel.reset()
        launchHelper.reset()
        eventRepository.reset()
        labelHolder.reset()
        repository.reset()
        episodeRepository.reset()
        titlePinRepository.reset()
    }

    /** The same points and tickets, as the title detail model names them. */
    val pointRepository: AccountRepository get() = contentViewModel

    /** The session's user, as the title detail model names it. */
    val userRepository: UserSession get() = userSession

    /** A title to share; MainActivity opens the chooser for each request and clears it. */
    @JvmField
    val shareRequest = MutableLiveData<ShareHolder?>()

    /** The account of the session's user; the id is empty while no user is stored (id 0). */
    class Account(private val session: UserSession) {
        fun userId(): String = if (session.userId == 0) "" else session.userId.toString()

        fun getAccountId(): String = userId()
    }
}
