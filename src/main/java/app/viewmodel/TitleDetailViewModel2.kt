/*
 * Holds a title detail screen's state as LiveData mediators fed by titleLiveData, plus Compose
 * states for selection, scrolling, dialogs and edit mode. loadEpisodes adds the episode store's
 * source for episodeId and the title event request as sources through ResultForwarder. The init
 * blocks pass each titleLiveData emission to the episode, ticket, event, recommend, ticket-info,
 * bulk-buy, rental, purchase, badge and genre mediators, each through its own TitleStateUpdater
 * case. combinedLiveData is recomputed from several of these through LiveDataUpdateLambda.
 * Property initializers and init blocks run top to bottom, so every mapping and observer must come
 * after the mediator it reads.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.capi.LiveDataUtils
import app.content2.DateRangeDeleteTask
import app.content2.EpisodeResponseMapper
import app.content2.LiveDataUpdateLambda
import app.content2.TitleEventListCall
import app.comicdetail.TitleStateUpdater
import app.purchase.SupportPopupHub
import app.search.FunctionObserver
import app.state.LoadState
import app.state.NetworkManager
import app.titledetail.SortMode
import app.evdanor.model.EvdaNorOptions
import com.facebook.appevents.ValueMapper
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.viewmodels.BackStackCustomViewModelStoreOwner
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * episodeId holds a title id: loadEpisodes passes it to the episode store and the event request,
 * and startDateRangeTask passes it on as titleId.
 */
class TitleDetailViewModel2(
    var episodeId: Int,
    application: MageApplication
) : AndroidViewModel(application) {

    companion object {
        /**
         * Shared by every instance for as long as the class is loaded.
         */
        val sharedCollection = ArrayDeque<BackStackCustomViewModelStoreOwner>()

        fun getViewModelStoreOwner(titleId: Int): ViewModelStoreOwner {
            // The search runs from the end, so if an id appears twice the newest owner is
            // returned. On a miss, a new owner is created and appended inside the lock.
            return sharedCollection.lastOrNull { it.titleId == titleId }
                ?: synchronized(this) {
                    BackStackCustomViewModelStoreOwner(titleId).also { sharedCollection.addLast(it) }
                }
        }
    }

    var loadContinue: Boolean = false
    var lastPage: Boolean = false

    var sendItem = 0

    /**
     * ticketRepository below is the observer registry; its observe receives the loading mediator
     * of each request started here.
     */
    val repository = MageApplication.getInstance().appContainer

    val titleRepository = repository.episodeRepository
    val pointRepository = repository.pointRepository
    val ticketRepository = repository.observerRegistry
    val userRepository = repository.userRepository

    val titleLiveData = MediatorLiveData<Any?>()
    val episodeLiveData = MediatorLiveData<Any?>()
    val ticketLiveData = MediatorLiveData<Any?>()
    val episodeListLiveData = MediatorLiveData<Any?>()
    val viewedLiveData = MediatorLiveData<Any?>()

    init {
        MutableLiveData<Any?>()
    }

    val pointLiveData = MediatorLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()

    /** True while the first volume's button offers trial reading. */
    val loadingState = MutableLiveData(false)
    val displayModeLiveData = MutableLiveData<Any?>()
    val sortLiveData = MutableLiveData<ComicDetail?>()
    val sortOrderLiveData = MutableLiveData<Any?>(0)
    val evdaNorLiveData = MediatorLiveData<Any?>()
    val ticketInfoLiveData = MediatorLiveData<Any?>()
    val rentalLiveData = MediatorLiveData<Any?>()
    val purchaseLiveData = MediatorLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val badgeLiveData = MediatorLiveData<Any?>()
    val authorLiveData = MediatorLiveData<Any?>()
    val recommendLiveData = MediatorLiveData<Any?>()
    val eventLiveData = MediatorLiveData<Any?>()
    val sortedEpisodeLiveData = MutableLiveData<Any?>()
    val selectedLiveData = MutableLiveData<Any?>()
    val pendingLiveData = MutableLiveData<Any?>()
    val progressLiveData = MutableLiveData<Any?>()
    val ticketPriceLiveData = MutableLiveData<Any?>()
    val ticketStateLiveData = MediatorLiveData<Any?>()
    val combinedLiveData = MediatorLiveData<Any?>()

    /**
     * These aliases are the same instances under other names, so a write through either name
     * reaches observers of both.
     */
    val dismissLiveData = viewedLiveData
    val dataLiveData = displayModeLiveData
    @Suppress("UNCHECKED_CAST")
    val priceLiveData = ticketPriceLiveData as LiveData<EvdaNorOptions?>
    val modeLiveData = sortOrderLiveData
    val titleStateLiveData = sortLiveData

    /**
     * Compose-backed, so composables reading getDisplayMode recompose after setDisplayMode.
     * startDateRangeTask also reads it.
     */
    private var displayModeState by mutableStateOf(0)
    private var hasRentalState by mutableStateOf(false)
    val episodeSummaryLiveData = episodeListLiveData
    val ticketSummaryLiveData = titleLiveData
    var pendingSortLiveData = MutableLiveData<Any?>()
    /** The points of the title's badged comics, each at its discount price where it has one. */
    val newComicPoint = MutableLiveData<Int>()

    val dialogVisibleState = mutableStateOf(false)
    val sortModeState = mutableStateOf(SortMode.NONE)
    val expandedState = mutableStateOf(false)
    val exposedErrorLiveData = errorLiveData

    init {
        ArrayList<Any?>()
    }

    val exposedSortedEpisodeLiveData = sortedEpisodeLiveData
    val exposedSelectedLiveData = selectedLiveData
    val exposedPendingLiveData = pendingLiveData
    val exposedProgressLiveData = progressLiveData
    /**
     * Starts at -1, which is outside any list index.
     */
    val selectedIndexState = mutableIntStateOf(-1)
    val scrollIndexState = mutableIntStateOf(0)
    val scrollOffsetState = mutableIntStateOf(0)
    val editModeState = mutableStateOf(false)
    val allSelectedState = mutableStateOf(false)
    val refreshingState = mutableStateOf(false)

    /**
     * Each derived value is EnumUtils.map over the named mediator with a numbered ValueMapper
     * case. It can only be built after that mediator exists.
     */
    val pointData = com.facebook.appevents.EnumUtils.map(pointLiveData, ValueMapper(18))
    val episodeData = com.facebook.appevents.EnumUtils.map(episodeLiveData, ValueMapper(18))
    val ticketData = com.facebook.appevents.EnumUtils.map(ticketLiveData, ValueMapper(18))
    val titleData = com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(17))
    val titleInfo = com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(12))
    val titleMeta = com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(13))
    val titleExtra = com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(14))

    init {
        com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(15))
        com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(16))
        com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(17))
        com.facebook.appevents.EnumUtils.map(titleLiveData, ValueMapper(4))
        com.facebook.appevents.EnumUtils.map(episodeLiveData, TitleDetailMapper(this, 0))
        com.facebook.appevents.EnumUtils.map(ticketLiveData, TitleDetailMapper(this, 1))
        com.facebook.appevents.EnumUtils.map(episodeLiveData, ValueMapper(18))
        com.facebook.appevents.EnumUtils.map(episodeLiveData, TitleDetailMapper(this, 2))
    }

    /**
     * ticketStateLiveData gets its values from loadTitleInfo, through TitleDetailObserver case 2.
     */
    val ticketStateData = com.facebook.appevents.EnumUtils.map(ticketStateLiveData, ValueMapper(18))

    /**
     * Genres are first loaded during construction. getContext works here because the application
     * was passed to the superclass constructor, and titleRepository is assigned above.
     */
    var priceSourceLiveData = titleRepository.loadGenres(getContext())

    init {
        // Cases 2 through 11 each go to one mediator in the init blocks below, with the number
        // passed as TitleStateUpdater's case id.
        val episodeObserver = TitleStateUpdater(this, 2)
        // From here on, each mediator reruns its TitleStateUpdater case whenever
        // titleLiveData emits.
        episodeLiveData.addSource(titleLiveData, FunctionObserver(12, episodeObserver))
    }

    val standaloneData = com.facebook.appevents.EnumUtils.map(MediatorLiveData<Any?>(), ValueMapper(19))

    init {
        val ticketObserver = TitleStateUpdater(this, 3)
        ticketLiveData.addSource(titleLiveData, FunctionObserver(12, ticketObserver))
    }

    val titleComputed = com.facebook.appevents.EnumUtils.map(titleLiveData, TitleDetailMapper(this, 3))

    init {
        val eventObserver = TitleStateUpdater(this, 4)
        eventLiveData.addSource(titleLiveData, FunctionObserver(12, eventObserver))
    }

    val eventData = com.facebook.appevents.EnumUtils.map(eventLiveData, ValueMapper(20))

    init {
        val recommendObserver = TitleStateUpdater(this, 5)
        recommendLiveData.addSource(titleLiveData, FunctionObserver(12, recommendObserver))
    }

    val recommendData = com.facebook.appevents.EnumUtils.map(recommendLiveData, ValueMapper(18))

    init {
        val popupObserver = TitleStateUpdater(this, 6)
        // The popup events are a shared source. As with any mediator source, they are observed
        // only while ticketInfoLiveData itself has active observers.
        ticketInfoLiveData.addSource(SupportPopupHub.supportPopupEvents, FunctionObserver(12, popupObserver))
        val ticketInfoObserver = TitleStateUpdater(this, 7)
        ticketInfoLiveData.addSource(titleLiveData, FunctionObserver(12, ticketInfoObserver))
        com.facebook.appevents.EnumUtils.map(ticketInfoLiveData, ValueMapper(21))
        com.facebook.appevents.EnumUtils.map(SupportPopupHub.supportResultEvents, ValueMapper(22))
        val evdaNorObserver = TitleStateUpdater(this, 8)
        evdaNorLiveData.addSource(titleLiveData, FunctionObserver(12, evdaNorObserver))
    }

    val purchaseData = com.facebook.appevents.EnumUtils.map(purchaseLiveData, ValueMapper(21))
    val rentalData = com.facebook.appevents.EnumUtils.map(rentalLiveData, ValueMapper(5))

    init {
        val rentalObserver = TitleStateUpdater(this, 9)
        rentalLiveData.addSource(titleLiveData, FunctionObserver(12, rentalObserver))
        val purchaseObserver = TitleStateUpdater(this, 10)
        purchaseLiveData.addSource(titleLiveData, FunctionObserver(12, purchaseObserver))
    }

    val badgeData = com.facebook.appevents.EnumUtils.map(badgeLiveData, ValueMapper(6))

    init {
        val badgeObserver = TitleStateUpdater(this, 11)
        badgeLiveData.addSource(titleLiveData, FunctionObserver(12, badgeObserver))
        com.facebook.appevents.EnumUtils.map(badgeData, ValueMapper(7))
        com.facebook.appevents.EnumUtils.map(badgeData, ValueMapper(8))
        com.facebook.appevents.EnumUtils.map(badgeData, ValueMapper(9))
        com.facebook.appevents.EnumUtils.map(badgeData, ValueMapper(10))
        com.facebook.appevents.EnumUtils.map(authorLiveData, ValueMapper(11))
        // Recomputes the combined state whenever one of these sources changes
        for (source in listOf(titleData, episodeData, pointData, ticketSummaryLiveData, badgeData, recommendData)) {
            // ticketSummaryLiveData is titleLiveData itself, so one title emission reaches
            // combinedLiveData directly and again through titleData.
            val update = LiveDataUpdateLambda(this, false, combinedLiveData, 17)
            combinedLiveData.addSource(source, FunctionObserver(12, update))
        }
    }

    /**
     * Returns true when the episode list is null or no episode has both ticketRentalEnabled
     * non-zero and badge 1. Example: episodes (1, 0), (0, 1), (2, 1) leave the third, so the
     * result is false.
     */
    fun hasNoTicketRentalBadge(): Boolean {
        val episodes = episodeLiveData.value as List<*>?
        val filteredEpisodes = episodes
            ?.filter { (it as Episode).ticketRentalEnabled != 0 }
            ?.filter { episode -> (episode as Episode).badge == 1 }
        return filteredEpisodes == null || filteredEpisodes.isEmpty()
    }

    /**
     * Every repository load started here gets the application's base context.
     */
    fun getContext(): Context {
        return getApplication<Application>().baseContext
    }

    fun getDisplayMode(): Int = displayModeState

    /**
     * Each call starts a new ticket load and adds it as a source. TitleDetailObserver case 2
     * removes it once it stops loading and posts its data into ticketStateLiveData.
     */
    fun loadTitleInfo() {
        val context = getContext()
        val ticketsLiveData = titleRepository.loadTickets(context)
        val loadingLiveData = LiveDataUtils.toMediator(ticketsLiveData)
        ticketRepository.observe(loadingLiveData)
        val ticketsObserver = TitleDetailObserver(this, ticketsLiveData, 2)
        ticketStateLiveData.addSource(ticketsLiveData, FunctionObserver(12, ticketsObserver))
    }

    fun setDisplayMode(mode: Int) {
        this.displayModeState = mode
    }

    fun loadEpisodes() {
        // This local shadows the episodeLiveData property. It is the loaded title source, not the
        // mediator; the title is fetched anew each time (the title store keeps the answer).
        val episodeLiveData = titleRepository.episodeStore.loadFromSource(episodeId, false, null, null)
        val episodeLoadingLiveData = LiveDataUtils.toMediator(episodeLiveData)
        ticketRepository.observe(episodeLoadingLiveData)
        // ResultForwarder case 1 handles each result of this source within titleLiveData, which
        // drives every mediator wired in the init blocks.
        val episodeObserver = ResultForwarder(this, episodeLiveData, 1)
        titleLiveData.addSource(episodeLiveData, FunctionObserver(12, episodeObserver))

        // The title event list goes to pointLiveData through ResultForwarder case 2, not to
        // eventLiveData.
        val eventsLiveData = NetworkManager.request(
            TitleEventListCall(episodeId, null),
            EpisodeResponseMapper.titleEventList
        )
        ticketRepository.observe(LiveDataUtils.toMediator(eventsLiveData))
        val eventsObserver = ResultForwarder(this, eventsLiveData, 2)
        pointLiveData.addSource(eventsLiveData, FunctionObserver(12, eventsObserver))

        // The property is replaced with a new load. Observers of the earlier instance stay on that
        // instance and do not move to this one.
        priceSourceLiveData = titleRepository.loadGenres(getContext())
    }

    fun startDateRangeTask(date: Date?, onComplete: (() -> Unit)?) {
        // The current time is only passed along in display mode 1
        val currentDate = if (getDisplayMode() == 1) Date() else null
        val titleId = episodeId
        val context = getContext()
        // Bound to the main looper, so anything the task posts through it runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val application = MageApplication.getInstance()
        val task = DateRangeDeleteTask(context, handler, titleId, date, currentDate, onComplete, null)
        // The task is launched on the application's scope on the Default dispatcher, not on a
        // scope tied to this view model.
        application.applicationScope.launch(Dispatchers.Default, block = task)
    }

    // States that the title detail screen's actions and title observers read and write
    // (TitleDetailAction, TitleDetailClickHandler, TitleStateUpdater).

    /** The title's name, from the loaded title. */
    val titleName: LiveData<String> = titleLiveData.map { (it as Title?)?.titleName ?: "" }

    /** The title's authors, from the loaded title. */
    val authorList: LiveData<Array<String>> = titleLiveData.map { (it as Title?)?.authorList ?: emptyArray() }

    /** The title's comics (volumes), as the title observers load them into ticketLiveData. */
    @Suppress("UNCHECKED_CAST")
    val hasBadgeLiveData: LiveData<List<ComicDetail>>
        get() = ticketLiveData as LiveData<List<ComicDetail>>

    /** True while no comic of the title has badge 1, so the volume list hides bulk buy. */
    @Suppress("UNCHECKED_CAST")
    val progressSourceLiveData: LiveData<Boolean?>
        get() = progressLiveData as LiveData<Boolean?>

    /** True while the favorite's follow-up is pending; cleared when it is dismissed. */
    val refreshState = MutableLiveData(false)

    /** Zero or one episode hides "show all" (also true while the title has no episodes). */
    val hideAllReadLiveData = MutableLiveData<Boolean>()

    /** Bulk buy stays hidden unless an episode has badge 1. */
    val hideEvdaNorLiveData = MutableLiveData<Boolean>()

    /** The title's genres, loaded by id each time the title loads; empty for a title with none. */
    val genreListLiveData = MediatorLiveData<List<Genre>>()

    /**
     * On each title emission, a null title or genre id list leaves the genres unchanged and null
     * ids are dropped. Example: [3, null, 7] loads genres 3 and 7, while a list of only nulls
     * gives an empty genre list.
     */
    init {
        genreListLiveData.addSource(titleLiveData) { title ->
            val ids = (title as Title?)?.genreIdList?.filterNotNull() ?: return@addSource
            if (ids.isEmpty()) {
                genreListLiveData.value = emptyList()
                return@addSource
            }
            // Each load is a new source and is removed once it stops loading. Its non-null data
            // replaces the genre list.
            val genres = titleRepository.loadGenreList(ids, false)
            genreListLiveData.addSource(genres) { resource ->
                if (resource.state != LoadState.LOADING) genreListLiveData.removeSource(genres)
                resource.data?.let { genreListLiveData.value = it }
            }
        }
        // The genre list is added here instead of in the loop above, because genreListLiveData is
        // only initialized after that loop runs.
        combinedLiveData.addSource(genreListLiveData, FunctionObserver(12, LiveDataUpdateLambda(this, false, combinedLiveData, 17)))
    }

    /** Set when a badge or notice text needs more than one line, so that the badges go in a column. */
    val isBadgeColumnLayout = mutableStateOf(false)

    /** Set once the comics have loaded (the comic tab may then stay selected). */
    var isRefreshing = false

    /** Set once the header has been switched for the loaded title. */
    var isLoading = false
}
