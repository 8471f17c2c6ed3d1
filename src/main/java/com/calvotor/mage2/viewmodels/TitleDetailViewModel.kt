/*
 * Loads the detail data for one title id and exposes it as LiveData for the screen.
 * updateTitleDetail fetches the title and its events. Each new title value then fans out through
 * the init blocks into episode, viewed-episode, supplement, genre, support, favorite and ticket
 * loads. Each of those loads is registered with the loading repository and detached once its
 * status leaves LOADING. mediatorPrimaryData joins the results into one TitleDetailPrimaryData.
 * The public actions read current LiveData values and return early while those are null, so they
 * only act after the matching loads have delivered.
 */
package com.calvotor.mage2.viewmodels

import kotlin.math.roundToInt
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.NotificationType
import com.facebook.appevents.EnumUtils
import app.capi.LiveDataUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.TicketInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.generated.model.TitleTicketInfo
import app.content2.EpisodeRepository as BibliographyRepository
import app.content2.AppLaunchHelper as EventRepository
import mage.app.core.data.repository.LoadingRepository
import app.repository.RepositoryContainer as Repositories
import app.content2.ResultHolder as SlideNotificationRepository
import app.core.common.domain.entity.FavoriteStatus
import app.capi.LiveDataUtils.observeOnce
import app.core.common.domain.entity.SupportStatus
import app.state.LoadState as ResourceStatus
import app.sort.SortOrder as EpisodeSortType
import f.a.a.a.j.e.SwitchState
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow as TitleEpisodeSort
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import mage.app.core.manager.SupportPopupManager as SupportManager
import f.a.a.c.FavoriteStatusChanger
import f.a.a.c.f2.TicketNotificationTask
import f.a.a.c.f2.TicketPushScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.max

/**
 * Holds one title's state, keyed by id. It is built through Factory, and owners are kept per title
 * by the companion. Mediator sources only run while their mediator has an active observer, so the
 * chains in init only progress while the exposed LiveData is observed.
 */
class TitleDetailViewModel(val id: Int, application: Application) : AndroidViewModel(application) {
    /**
     * Every repository comes from the application-wide container, so this view model shares those
     * repository instances rather than owning them.
     */
    private val repositories: Repositories = MageApplication.getInstance().repositories
    private val repo: BibliographyRepository = repositories.bibliography
    private val eventRepo: EventRepository = repositories.appLaunchHelper
    private val loadingRepo: LoadingRepository = repositories.loadingRepository
    private val slideDownNotificationRepo: SlideNotificationRepository = repositories.messageRepository
    /**
     * Holds the full episode list of the current title. It is posted only after both the episode
     * fetch and the viewed-episode fetch in init have delivered.
     */
    private val episodeMediatorLiveData: MediatorLiveData<List<Episode>> = MediatorLiveData()
    /**
     * Holds up to five episodes starting at the last read one (see getDisplayEpisodeList). It is
     * written with postValue in the same pass that fills the episode list.
     */
    private val mutableDisplayEpisodeList = MediatorLiveData<List<Episode>>()
    val displayEpisodeList: LiveData<List<Episode>> = mutableDisplayEpisodeList
    private val mutableViewedEpisodeList = MutableLiveData<List<ViewedEpisode>>()
    val viewedEpisodeList: LiveData<List<ViewedEpisode>> = mutableViewedEpisodeList
    private val mutableSortedEpisodeList = MutableLiveData<List<Episode>>()
    val sortedEpisodeList: LiveData<List<Episode>> = mutableSortedEpisodeList
    /**
     * Holds only the events whose isDisplayTitleDetail is positive, as filtered in
     * updateTitleDetail.
     */
    private val eventMediatorLiveData: MediatorLiveData<List<EventInfo>> = MediatorLiveData()
    private val titleMediatorLiveData: MediatorLiveData<Title> = MediatorLiveData()
    /**
     * The Boolean is true when the status comes from the title itself, and false when it comes
     * from a support request made in ifNeededExecuteSupport.
     */
    private val mediatorSupportStatus = MediatorLiveData<Pair<SupportStatus, Boolean>>()
    /**
     * Seeded from the title's supportScore and then increased by each support result's addedScore.
     */
    private val mediatorSupportScore = MediatorLiveData<Int>()
    private val mediatorFavoriteStatus = MediatorLiveData<FavoriteStatus>()
    private val mediatorFavoriteScore = MediatorLiveData<Int>()
    /**
     * Posted by changeFavoriteStatus: true when the title became a favorite, false otherwise.
     */
    private val mutableFavoriteSwitched = MutableLiveData<Boolean>()
    private val mediatorTicketInfo = MediatorLiveData<TicketInfo>()
    private val mediatorTitleTicketStatus = MediatorLiveData<TitleTicketStatus>()
    private val mediatorTitleEpisodeSort = MediatorLiveData<TitleEpisodeSort>()
    private val mediatorGenreList = MediatorLiveData<List<Genre>>()
    private val mediatorTitleSupplement = MediatorLiveData<GetTitleSupplementResponse>()
    private val mutableIsHiddenShowAllEpisode = MutableLiveData<Boolean>()
    private val mutableIsHiddenEvdaNor = MutableLiveData<Boolean>()
    /**
     * Emits only when title, episodes, display episodes, events, viewed episodes, genres and both
     * hidden flags are all present. A ticket-enabled title also needs its ticket info.
     */
    val mediatorPrimaryData = MediatorLiveData<TitleDetailPrimaryData>()

    /**
     * Overwritten with the last list built by getNoticeList.
     */
    var noticeDataList: List<NoticeListData> = ArrayList()

    val isHiddenShowAllEpisode: LiveData<Boolean> = mutableIsHiddenShowAllEpisode
    val isHiddenEvdaNor: LiveData<Boolean> = mutableIsHiddenEvdaNor

    /**
     * The identity map gives callers a read-only LiveData that stays active only while observed.
     */
    val eventList: LiveData<List<EventInfo>> = eventMediatorLiveData.map {
        it
    }
    val episodeList = episodeMediatorLiveData.map {
        it
    }

    val title = titleMediatorLiveData.map {
        it
    }

    /**
     * The ?. calls yield null for each text when the title value is null.
     */
    val titleName = titleMediatorLiveData.map {
        it?.titleName
    }

    val author = titleMediatorLiveData.map {
        it?.authorText
    }

    val authorList = titleMediatorLiveData.map {
        it.authorList
    }

    val noticeText = titleMediatorLiveData.map {
        it?.noticeText
    }

    val nextUpdatedText = titleMediatorLiveData.map {
        it?.nextUpdatedText
    }

    val comicText = titleMediatorLiveData.map {
        it?.comicText
    }

    val introductionText = titleMediatorLiveData.map {
        it?.introductionText
    }

    /**
     * Recomputed when the episode list changes. It reads title.value at that moment, so it yields
     * null if the title has not been delivered yet.
     */
    val nextEpisodeButtonText = episodeMediatorLiveData.map { episodeList ->
        title.value?.let {
            setNextEpisodeButtonText(episodeList, it)
        }
    }

    val isNoEpisodes = episodeMediatorLiveData.map { episodeList ->
        episodeList.isNullOrEmpty()
    }
    /**
     * Re-evaluated on each episode list change; see checkIsNoTicketEpisodes.
     */
    val isNoTicketEpisodes = episodeMediatorLiveData.map { checkIsNoTicketEpisodes() }

    /**
     * Resolves the stored sort code to its EpisodeSortType. It is null when no type has a matching
     * value.
     */
    val episodeSortType = mediatorTitleEpisodeSort.map { titleEpisodeSort ->
        EpisodeSortType.values().find { it.value == titleEpisodeSort?.episodeSortType }
    }

    /**
     * Turns the id lists in the response into objects by looking them up in the response's own
     * lists. Ids with no match are dropped and list order is kept. For example, authorTitleIdList
     * [3, 9] with only title 3 present gives [title 3].
     */
    val supplementData = mediatorTitleSupplement.map { response ->
        val titleList = response.titleList
        val eventList = response.eventList
        val authorTitleList = response.authorTitleIdList.mapNotNull { id -> titleList.find { it.titleId == id } }
        val recommendTitleList = response.recommendTitleIdList.mapNotNull { id -> titleList.find { it.titleId == id } }
        val eventInfoList = response.eventIdList.mapNotNull { id -> eventList.find { it.eventId == id } }
        TitleDetailSupplementData(authorTitleList, recommendTitleList, eventInfoList)
    }

    val genreList = mediatorGenreList.map { it }

    val supportStatusData: LiveData<Pair<SupportStatus, Boolean>> = mediatorSupportStatus
    val supportScore = mediatorSupportScore.map { it }
    /**
     * Mapped to Unit, so observers receive only a signal that the support popup closed.
     */
    val supportDialogClosed = SupportManager.supportPopupClosed.map {}

    val favoriteStatusData: LiveData<FavoriteStatus> = mediatorFavoriteStatus
    @Suppress("unused")
    val favoriteScore = mediatorFavoriteScore.map { it }
    val favoriteSwitched: LiveData<Boolean> = mutableFavoriteSwitched

    val titleTicketInfo = mediatorTicketInfo.map {
        val campaignInfo = it?.titleTicketInfo
        campaignInfo
    }
    /**
     * Gives percent progress toward the next ticket. For example, recoverSecond 3600 with 900
     * seconds left gives 1 - 0.25 = 0.75, shown as 75. With 3590 left the result rounds to 0 and
     * is raised to the floor of 5. If either value is zero or less, the result is 100. A null
     * ticket info gives null.
     */
    val titleTicketRecoverProgress = titleTicketInfo.map {
        if (it == null) {
            null
        } else {
            val ticketRecoverSecond = it.recoverSecond
            val nextTicketRecoverSecond = it.nextTicketRecoverSecond //time remaing for next recover

            if (ticketRecoverSecond > 0 && nextTicketRecoverSecond > 0) {
                // The division is done in float to avoid integer division; max keeps a small
                // sliver of progress visible.
                val progress = max((100 * (1 - nextTicketRecoverSecond / ticketRecoverSecond.toFloat())).roundToInt(), 5)
                progress
            } else {
                100
            }
        }
    }
    val titleTicketCampaignFinishTimeText = titleTicketInfo.map { it?.finishTime }
    val ownTitleTicketNumStr = titleTicketInfo.map { it?.ownTicketNum?.toString() }
    val titleTicketRecoverTime = titleTicketInfo.map { it?.nextTicketRecoverSecond }
    /**
     * Null when the stored local notification code matches no SwitchState.
     */
    val ticketNotificationStatus = mediatorTitleTicketStatus.map {
        SwitchState.values().find { switchState: SwitchState -> switchState.value == it.localNotificateStatus }
    }

    var titleShare: TitleShare? = null

    init {
        // Runs once per title value. A title with no episode ids hides both rows and posts empty
        // lists straight away. Otherwise episodes are fetched first, and viewed episodes are
        // fetched only after episode data arrives. Each new title value attaches a fresh nested
        // chain.
        episodeMediatorLiveData.addSource(titleMediatorLiveData) {
            if (it == null) {
                return@addSource
            }
            val episodeIdList = it.episodeIdList
            if (episodeIdList.isEmpty()) {
                mutableIsHiddenShowAllEpisode.postValue(true)
                mutableIsHiddenEvdaNor.postValue(true)
                mutableDisplayEpisodeList.postValue(emptyList())
                mutableViewedEpisodeList.postValue(emptyList())
                episodeMediatorLiveData.postValue(emptyList())
                return@addSource
            }
            // Null ids are dropped before the fetch, so the fetched list can be shorter than
            // episodeIdList.
            val episodeResource = repo.fetchEpisodes(episodeIdList.filterNotNull().toIntArray())
            loadingRepo.register(LiveDataUtils.toMediator(episodeResource))
            episodeMediatorLiveData.addSource(episodeResource) { episodeResourceData ->
                if (episodeResourceData.status != ResourceStatus.LOADING) {
                    episodeMediatorLiveData.removeSource(episodeResource)
                }
                // An emission without data, whether still loading or failed, stops here, so the
                // viewed-episode fetch never starts for it.
                if (episodeResourceData.data == null) {
                    return@addSource
                }
                val viewedEpisodes = repo.fetchViewedEpisodes(episodeIdList.filterNotNull(), context)
                loadingRepo.register(LiveDataUtils.toMediator(viewedEpisodes))
                episodeMediatorLiveData.addSource(viewedEpisodes) { viewedEpisodeListData ->
                    if (viewedEpisodeListData.status != ResourceStatus.LOADING) {
                        episodeMediatorLiveData.removeSource(viewedEpisodes)
                    }
                    // Uses the lastReadEpisodeId of the title value that started this chain,
                    // captured by the outer lambda.
                    val displayEpisodeList = getDisplayEpisodeList(episodeResourceData.data!!, it.lastReadEpisodeId)
                    // The show-all control is hidden at one episode or fewer. The EvdaNor flag is
                    // hidden when no episode has badge 1.
                    val isHiddenShowAllEpisode = episodeResourceData.data!!.size <= 1
                    val isHiddenEvdaNor = episodeResourceData.data!!.none { episode -> episode.badge == 1 }
                    mutableIsHiddenShowAllEpisode.postValue(isHiddenShowAllEpisode)
                    mutableIsHiddenEvdaNor.postValue(isHiddenEvdaNor)
                    mutableDisplayEpisodeList.postValue(displayEpisodeList)
                    mutableViewedEpisodeList.postValue(viewedEpisodeListData.data)
                    episodeMediatorLiveData.postValue(episodeResourceData.data)
                }
            }
        }

        // Fetches supplement data for every title value. Emissions without data are skipped, and
        // the source is detached once no longer LOADING.
        mediatorTitleSupplement.addSource(titleMediatorLiveData) {
            val supplementResource = repo.fetchTitleSupplement(it.titleId)
            loadingRepo.register(LiveDataUtils.toMediator(supplementResource))
            mediatorTitleSupplement.addSource(supplementResource) { supplementData ->
                if (supplementData.status != ResourceStatus.LOADING) {
                    mediatorTitleSupplement.removeSource(supplementResource)
                }
                val response = supplementData.data ?: return@addSource
                mediatorTitleSupplement.postValue(response)
            }
        }

        // A null title is ignored. A null or empty genre id list sets an empty list at once, so
        // mediatorPrimaryData is not held waiting on genres.
        mediatorGenreList.addSource(titleMediatorLiveData) { title ->
            if (title == null) {
                return@addSource
            }
            val genreIdList = title.genreIdList
            if (genreIdList.isNullOrEmpty()) {
                mediatorGenreList.value = listOf()
                return@addSource
            }
            val genreData = repo.loadGenreList(genreIdList.filterNotNull(), false)
            loadingRepo.register(LiveDataUtils.toMediator(genreData))

            mediatorGenreList.addSource(genreData) { genresResourceData ->
                if (genresResourceData.status != ResourceStatus.LOADING) {
                    mediatorGenreList.removeSource(genreData)
                }
                val genres = genresResourceData.data ?: return@addSource
                mediatorGenreList.value = genres
            }
        }

        // Adds each support result onto the current score, treating no score as 0. For example, a
        // title supportScore of 10 plus an addedScore of 1 gives 11. A new title value resets the
        // score through the source below.
        mediatorSupportScore.addSource(SupportManager.supportScoreResult) {
            it?.let { result ->
                mediatorSupportScore.value = (mediatorSupportScore.value ?: 0) + result.addedScore
            }
        }

        mediatorSupportScore.addSource(titleMediatorLiveData) {
            it?.let { title -> mediatorSupportScore.value = title.supportScore }
        }

        // EnumUtils.fromCode turns the title's numeric supportStatus into a SupportStatus, flagged
        // true as coming from the title.
        mediatorSupportStatus.addSource(titleMediatorLiveData) { title ->
            title?.let { mediatorSupportStatus.value = Pair(EnumUtils.fromCode(title.supportStatus, SupportStatus.values()), true) }
        }

        mediatorFavoriteStatus.addSource(titleMediatorLiveData) {
            it?.let { title -> mediatorFavoriteStatus.value = EnumUtils.fromCode(title.favoriteStatus, FavoriteStatus.values()) }
        }

        // Adds 1 to the title's favoriteScore when mediatorFavoriteStatus currently reads
        // FAVORITE. For example, 20 becomes 21. The result depends on that status already being
        // set when this runs.
        mediatorFavoriteScore.addSource(titleMediatorLiveData) { title ->
            title?.let {
                mediatorFavoriteScore.value =
                        title.favoriteScore + if (mediatorFavoriteStatus.value == FavoriteStatus.FAVORITE) 1 else 0
            }
        }

        // Ticket info is loaded only for titles with titleTicketEnabled not 0. The stored ticket
        // status is then loaded, and only after that does ticket info get set, so observers find
        // the status already in place.
        mediatorTicketInfo.addSource(titleMediatorLiveData) { title ->
            if (title != null && title.titleTicketEnabled != 0) {
                val data = repo.fetchTicketInfo(id)
                loadingRepo.register(LiveDataUtils.toMediator(data))

                mediatorTicketInfo.addSource(data) { ticketInfoResourceData ->
                    if (ticketInfoResourceData.status != ResourceStatus.LOADING) {
                        mediatorTicketInfo.removeSource(data)
                    }
                    ticketInfoResourceData.data ?: return@addSource

                    val ticketStatus = repo.fetchTicketStatus(id, context)
                    loadingRepo.register(LiveDataUtils.toMediator(ticketStatus))

                    mediatorTicketInfo.addSource(ticketStatus) { titleTicketStatusResourceData ->
                        if (titleTicketStatusResourceData.status != ResourceStatus.LOADING) {
                            mediatorTicketInfo.removeSource(ticketStatus)
                        }
                        val statusList = titleTicketStatusResourceData.data
                        if (statusList != null) {
                            // A null status list leaves the previous ticket status unchanged.
                            mediatorTitleTicketStatus.value = statusList
                        }
                        // Ticket info is set on every status emission, even one that carries no
                        // status list.
                        mediatorTicketInfo.value = ticketInfoResourceData.data
                    }

                }
            }
        }

        // Each of the six sources triggers the same check. Display list and hidden flags are read
        // but not observed, because they are posted in the same pass as the episode list.
        mediatorPrimaryData.also { primaryData ->
            listOf(
                    title,
                    episodeList,
                    eventList,
                    viewedEpisodeList,
                    titleTicketInfo,
                    genreList
            ).forEach { source ->
                primaryData.addSource(source) {
                    // Any missing required value aborts this attempt; the next emission of any
                    // source tries again. Ticket info may stay null for titles without tickets.
                    val titleValue = title.value ?: return@addSource
                    val episodeListValue = episodeList.value ?: return@addSource
                    val displayEpisodeListValue = displayEpisodeList.value ?: return@addSource
                    val eventListValue = eventList.value ?: return@addSource
                    val viewedEpisodeListValue = viewedEpisodeList.value ?: return@addSource
                    val titleTicketInfoValue = titleTicketInfo.value
                    val genreListValue = genreList.value ?: return@addSource
                    val isHiddenShowAllEpisodeValue = isHiddenShowAllEpisode.value ?: return@addSource
                    val isHiddenEvdaNorValue = isHiddenEvdaNor.value ?: return@addSource
                    // A ticket-enabled title waits for its ticket info
                    if (titleValue.titleTicketEnabled != 0 && titleTicketInfoValue == null) return@addSource
                    // Posted asynchronously, so the value is visible on the main thread only after
                    // the post runs.
                    primaryData.postValue(TitleDetailPrimaryData(
                            title = titleValue,
                            episodeList = episodeListValue,
                            displayEpisodeList = displayEpisodeListValue,
                            eventList = eventListValue,
                            viewedEpisodeList = viewedEpisodeListValue,
                            titleTicketInfo = titleTicketInfoValue,
                            genreList = genreListValue,
                            isHiddenShowAllEpisode = isHiddenShowAllEpisodeValue,
                            isHiddenEvdaNor = isHiddenEvdaNorValue
                    ))
                }
            }
        }
    }

    /**
     * True when no episodes are loaded, or when none has both ticketRentalEnabled not 0 and badge
     * 1. For example, episodes with (1, badge 2) and (0, badge 1) give true.
     */
    private fun checkIsNoTicketEpisodes(): Boolean {
        return episodeMediatorLiveData.value
                ?.filter { it.ticketRentalEnabled != 0 }
                ?.filter { it.badge == 1 }
                .isNullOrEmpty()
    }

    /**
     * Resolved on each access from the Application, so no Activity context is held.
     */
    private val context: Context
        get() = getApplication<Application>().baseContext

    /**
     * Returns without calling callback while the support status is unknown. The callback receives
     * whether the status was APPLICABLE before the request. Each call attaches another request
     * source whose results are flagged false.
     */
    fun ifNeededExecuteSupport(callback: ((Boolean) -> Unit)? = null) {
        val supportStatus = supportStatusData.value?.first ?: return
        val magazineCategory = title.value?.magazineCategory ?: 0
        val requestSupportData = SupportManager.requestSupport(supportStatus, id, magazineCategory = magazineCategory)
        mediatorSupportStatus.addSource(requestSupportData) {
            mediatorSupportStatus.value = Pair(it, false)
        }
        callback?.let { it(supportStatus == SupportStatus.APPLICABLE) }
    }

    /**
     * Returns a pair of label and episode name. If the next-read episode is in the list, the pair
     * is the "next" label and its name. Otherwise the label comes from the first episode: the free
     * variant when its badge is 2, the not-free one otherwise. The second element is then "".
     */
    private fun setNextEpisodeButtonText(episodeList: List<Episode>, title: Title): Pair<String, String?> {
        val nextReadEpisodeId = title.nextReadEpisodeId
        val nextEpisode = episodeList.find { episode -> episode.episodeId == nextReadEpisodeId }
        return if (nextEpisode != null) {
            Pair(
                    context.resources.getString(R.string.title_detail_next_episode_button),
                    nextEpisode.episodeName
            )
        } else {
            val firstEpisode = episodeList.find { episode -> episode.episodeId == title.firstEpisodeId }
            val firstEpisodeStringId = if (firstEpisode?.let { it.badge == 2 } == true)
                R.string.title_detail_first_episode_button_free
            else
                R.string.title_detail_first_episode_button_not_free

            Pair(context.resources.getString(firstEpisodeStringId), "")
        }
    }

    /**
     * Records today's date, ticket type and owned count in the stored ticket status. It needs both
     * ticket info and status to be present, and it both posts and persists the status.
     */
    private fun updateTicketRecoverStatus() {
        val titleTicket = titleTicketInfo.value ?: return
        val statuses = mediatorTitleTicketStatus.value ?: return

        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.time = now
        calendar.timeZone = TimeZone.getTimeZone("GMT-0500")
        // Reads year, month and day as seen in GMT-0500. GregorianCalendar then builds midnight of
        // that date in the default time zone.
        val nowGMT = GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).time
        statuses.lastUsedDate = nowGMT
        statuses.ticketType = titleTicket.ticketType
        statuses.ticketCount = titleTicket.ownTicketNum

        mediatorTitleTicketStatus.postValue(statuses)
        repo.updateTicketStatus(statuses, context)
    }

    /**
     * Needs both status and score. The changer's single result replaces both, and favoriteSwitched
     * reports whether the title is now FAVORITE.
     */
    fun changeFavoriteStatus() {
        val status = favoriteStatusData.value ?: return
        val score = mediatorFavoriteScore.value ?: return
        observeOnce(FavoriteStatusChanger.changeFavorite(status, score, id)) {
            mediatorFavoriteStatus.value = it.status
            mediatorFavoriteScore.value = it.score
            mutableFavoriteSwitched.postValue(it.status == FavoriteStatus.FAVORITE)
        }
    }

    fun changeTicketNotification() {
        val state = ticketNotificationStatus.value ?: return
        // The when has no else, so SwitchState has only ON and OFF and each press flips the
        // current value.
        val status = when (state) {
            SwitchState.OFF -> SwitchState.ON
            SwitchState.ON -> SwitchState.OFF
        }

        val statuses = mediatorTitleTicketStatus.value ?: return
        // The stored status object is changed in place, posted to observers and then persisted.
        statuses.localNotificateStatus = status.value
        mediatorTitleTicketStatus.postValue(statuses)
        repo.updateTicketStatus(statuses, context)

        when (status) {
            SwitchState.ON -> {
                // Turning on schedules a local push from the current ticket info and title. It
                // does nothing if either is missing.
                registerLocalPush()
            }
            SwitchState.OFF -> {
                // Copies context and id into locals so the coroutine in the application scope
                // captures only these values.
                val context = context
                val titleId = id
                MageApplication.getInstance().applicationScope.launch(Dispatchers.Main) {
                    TicketNotificationTask(context, titleId)
                }
            }
        }
    }

    /**
     * Guards in order: episodes loaded, some ticket-eligible episode, ticket info, stored status,
     * at least one owned ticket.
     */
    fun notifyIfTicketAvailable() {
        episodeMediatorLiveData.value ?: return
        if (checkIsNoTicketEpisodes()) return
        val titleTicket = titleTicketInfo.value ?: return
        val statuses = mediatorTitleTicketStatus.value ?: return
        if (titleTicket.ownTicketNum == 0) return

        // Notify only when more tickets are owned than last recorded
        if ((statuses.ticketCount ?: 0) < titleTicket.ownTicketNum) {
            val message = context.resources.getString(R.string.title_detail_slide_down_notification_ticket_available)
                    .format(titleTicket.ownTicketNum)
            slideDownNotificationRepo.postResult(NotificationType.NOTIFICATION_TYPE_TICKET_INFO, message)
            updateTicketRecoverStatus()
        }
    }

    private fun registerLocalPush() {
        // Schedules from the owned ticket count and the seconds until the next recovery.
        val titleTicket = titleTicketInfo.value ?: return
        val title = title.value ?: return
        TicketPushScheduler().schedule(title.titleId, title.titleName, titleTicket.ownTicketNum, titleTicket.nextTicketRecoverSecond, context)
    }

    /**
     * Returns null until primary data exists. Entries are added in order: next update, campaign
     * finish time, non-blank notice text, then comic text whenever it is non-null. The result is
     * also stored in noticeDataList.
     */
    fun getNoticeList(): List<NoticeListData>? {
        val primaryData = mediatorPrimaryData.value ?: return null
        val arrayList = ArrayList<NoticeListData>()
        val nextUpdatedText = primaryData.title.nextUpdatedText
        if (nextUpdatedText != null) {
            arrayList.add(NoticeListData(R.string.title_detail_next_update_text_badge, R.drawable.icon_up, nextUpdatedText, R.color.noticeMessageTextColor))
        }
        val titleTicketInfo = primaryData.titleTicketInfo
        if (titleTicketInfo != null) {
            val finishTime = titleTicketInfo.finishTime
            if (finishTime != null) {
                // The finish time is appended directly after the localized campaign prefix.
                val format = context.resources.getString(R.string.title_detail_notice_campaign_info) + finishTime
                arrayList.add(NoticeListData(R.string.title_detail_ticket_info_badge, R.drawable.icon_campaign, format, R.color.textColorCampaign, styleBold = true))
            }
        }
        val noticeText = primaryData.title.noticeText
        if (!noticeText.isNullOrBlank()) {
            arrayList.add(NoticeListData(R.string.title_detail_notice_text_badge, R.drawable.icon_announcement, noticeText, R.color.noticeMessageTextColor))
        }
        val comicText = primaryData.title.comicText
        if (comicText != null) {
            arrayList.add(NoticeListData(R.string.title_detail_notice_text_badge, R.drawable.icon_announcement, comicText, R.color.noticeMessageTextColor))
        }
        return arrayList.also { noticeDataList = it }
    }

    fun getTitleEpisodeSort() {
        // Falls back to DESC when the title is missing or its episodeOrder matches no sort type.
        val titleEpisodeSort = EpisodeSortType.values().find { it.value == title.value?.episodeOrder } ?: EpisodeSortType.DESC
        val episodeSortLiveData = repo.loadEpisodesByFilter(id, titleEpisodeSort, context)
        mediatorTitleEpisodeSort.addSource(episodeSortLiveData) {
            if (it.status != ResourceStatus.LOADING) {
                mediatorTitleEpisodeSort.removeSource(episodeSortLiveData)
            }
            // Sets the loaded row on every emission, including ones whose data is null.
            mediatorTitleEpisodeSort.value = it.data
        }
    }

    /**
     * Needs a resolved sort type. It posts null when no episode list is loaded, and otherwise
     * posts a sorted copy.
     */
    fun sortEpisodes() {
        val sortType = episodeSortType.value ?: return
        val episodeComparator = when (sortType) {
            EpisodeSortType.ASC -> EpisodeComparator(0)
            EpisodeSortType.DESC -> EpisodeComparator(1)
        }
        val episodeList = episodeList.value
        mutableSortedEpisodeList.postValue(episodeList?.sortedWith(episodeComparator))
    }

    /**
     * Starts the whole load: the title value feeds the chains in init. Events are loaded in
     * parallel and keep only those with isDisplayTitleDetail above 0. Each call attaches new
     * sources.
     */
    fun updateTitleDetail() {
        val titleLiveData = repo.fetchTitle(id)
        loadingRepo.register(LiveDataUtils.toMediator(titleLiveData))

        titleMediatorLiveData.addSource(titleLiveData) { title ->
            if (title.status != ResourceStatus.LOADING) {
                titleMediatorLiveData.removeSource(titleLiveData)
            }

            val titleData = title.data ?: return@addSource
            titleMediatorLiveData.value = titleData
        }

        val eventListLiveData = eventRepo.fetchEvents(id)
        loadingRepo.register(LiveDataUtils.toMediator(eventListLiveData))

        eventMediatorLiveData.addSource(eventListLiveData) {
            if (it.status != ResourceStatus.LOADING) {
                eventMediatorLiveData.removeSource(eventListLiveData)
            }

            it.data?.let { event ->
                eventMediatorLiveData.value = event.filter { eventInfo ->
                    eventInfo.isDisplayTitleDetail > 0
                }
            }
        }
    }

    /**
     * Defaults to the current time; finishListener is passed straight to the repository.
     */
    fun updateViewedTitleDate(date: Date = Date(), finishListener: (() -> Unit)? = null) {
        repo.updateViewedTitleDate(id, date, context, finishListener)
    }

    /**
     * Delegates sharing to the shared repository in the container.
     */
    fun onShareClicked(shareData: TitleShare) {
        repositories.share.share(shareData)
    }

    // Up to five episodes, starting at the last read one (or at the first episode)
    private fun getDisplayEpisodeList(episodeList: List<Episode>, lastReadEpisodeId: Int?): ArrayList<Episode> {
        // The elvis binds before ==, so a null lastReadEpisodeId compares against -1. A missing id
        // gives -1 from indexOfFirst, which max lifts to 0. For example, last read at index 2 of
        // 10 episodes gives indices 2 to 6.
        val lastReadIndex = max(episodeList.indexOfFirst { it.episodeId == lastReadEpisodeId ?: -1 }, 0)
        // Taking at most 5 after subList keeps short tails short: from index 8 of 10, only 2
        // episodes are returned.
        val displayEpisodeList = episodeList.subList(lastReadIndex, episodeList.lastIndex + 1).take(5)
        return ArrayList(displayEpisodeList)
    }

    /**
     * Passes the title id into the view model, which the default provider cannot do.
     */
    class Factory(
            val id: Int,
            val application: Application
    ) : ViewModelProvider.Factory {

        /**
         * Returns a TitleDetailViewModel whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TitleDetailViewModel(id, application) as T
        }

    }

    /**
     * Lists resolved by supplementData from the supplement response's id lists.
     */
    data class TitleDetailSupplementData(var authorTitleList: List<Title>, var recommendTitleList: List<Title>, var eventList: List<EventInfo>)

    /**
     * Only sortId 0 and 1 are accepted. sortEpisodes maps ASC to 0 and DESC to 1.
     */
    class EpisodeComparator(private val sortId: Int) : Comparator<Episode> {
        /**
         * Sorts by index. Negating both indexes reverses the order, so indexes 1, 3, 2 become 3,
         * 2, 1 under sortId 1.
         */
        override fun compare(o1: Episode, o2: Episode): Int {
            return when (this.sortId) {
                0 -> compareValues(o1.index, o2.index)
                1 -> compareValues(-o1.index, -o2.index)
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * The badge text, badge background and text color fields hold Android resource ids; styleBold
     * is set only for the campaign entry.
     */
    data class NoticeListData(var badgeTextResource: Int, var badgeBgResource: Int, var noticeText: String, var noticeTextColor: Int, var styleBold: Boolean = false)

    /**
     * A snapshot posted by mediatorPrimaryData. titleTicketInfo is null for titles without
     * tickets.
     */
    data class TitleDetailPrimaryData(
            var title: Title,
            var episodeList: List<Episode>,
            var displayEpisodeList: List<Episode>,
            var eventList: List<EventInfo>,
            var viewedEpisodeList: List<ViewedEpisode>,
            var titleTicketInfo: TitleTicketInfo?,
            var genreList: List<Genre>,
            var isHiddenShowAllEpisode: Boolean,
            var isHiddenEvdaNor: Boolean
    )

    /**
     * viewModelStore keeps owners per title in a deque. obtainOwner returns the latest owner for
     * titleId, or creates one and appends it. Only the creation and append run inside
     * synchronized; the lookup does not.
     */
    companion object {
        @JvmField
        var viewModelStore = ArrayDeque<BackStackCustomViewModelStoreOwner>()

        fun obtainOwner(titleId: Int): ViewModelStoreOwner {
            return viewModelStore.lastOrNull { owner -> owner.titleId == titleId }
                ?: synchronized(this) {
                    BackStackCustomViewModelStoreOwner(titleId).also { viewModelStore.addLast(it) }
                }
        }
    }
}
