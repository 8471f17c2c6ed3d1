/*
 * Packs many unrelated LiveData and callback handlers into one function object. switchIndex picks
 * a branch of invoke, and firstCapture and secondCapture carry that branch's targets. Each branch
 * casts the captures, and usually the argument, to the types it expects, with no checks, so a
 * caller must pair the index with captures of matching types or invoke throws ClassCastException.
 * Many branches take a Resource from a load, detach its source from a MediatorLiveData once the
 * state is no longer LOADING, and push the data into a view model. Others merge pages, rebuild
 * lists, resume a coroutine or update fragment state, and each branch that completes returns Unit.
 */
package app.content2

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.evdanor.BulkPurchaseFragment
import app.comic.model.AlphabetLine
import app.comic.model.AlphabetSearchItem
import app.comic.model.ApplicationState
import app.comic.model.ChargeInfo
import app.comic.model.ComicViewerData
import app.comic.model.NextEpisode
import app.comic.model.ViewedTitleEntity
import app.comment2.TitleDetailLambda
import app.dispatch4.LazyValueProvider
import app.enums.AnalyticsEvent
import app.imageload.DateUtility
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import minigame.MiniGameController
import app.prefs2.PrefsManager
import app.search.FunctionObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.ticket.TicketCheckCallback
import app.top2.IdOrderComparator
import app.top2.TopViewModel
import app.ui.components.FavoriteCallback
import app.magazine.SourceForwardLambda
import app.magazine.ViewerViewModel
import app.viewer3.LiveDataExtensions
import app.viewmodel.AssetViewModel
import app.viewmodel.Badge
import app.viewmodel.CoinViewModel
import app.viewmodel.VolumeListViewModel
import app.viewmodel.CommentListViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.DateInputViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.GridSelection
import app.viewmodel.ListViewModel
import app.viewmodel.MenuViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ProfileEditViewModel
import app.viewmodel.SearchResultViewModel
import app.viewmodel.TitleDetailPrimaryData
import app.viewmodel.TitleDetailViewModel
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.TitleListViewModel
import bookcase.BookcaseFragment
import com.calvotor.mage2.generated.model.AllTitleIdList
import com.calvotor.mage2.generated.model.AppRuleResponse
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.EpisodeShareResponse
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetViewedTitleListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MinigameFinishResponse
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTicketInfo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * 页面内容加载和状态更新的监听器 - Lambda类
 * 根据不同的switch索引处理不同的数据加载和状态更新逻辑
 * 用于LiveData的Observer回调
 */
class LiveDataUpdateLambda : Lambda<Any?>, (Any?) -> Any? {
    // 用于区分不同的处理逻辑分支
    val switchIndex: Int

    // 第一个可空参数，可能是ViewModel、LiveData等，根据switchIndex不同而不同
    val firstCapture: Any?

    // 第二个可空参数，可能是另一个ViewModel、LiveData等，根据switchIndex不同而不同
    val secondCapture: Any?

    // 构造函数，初始化所有参数
    constructor(switchIndex: Int, firstCapture: Any?, secondCapture: Any?) : super(1) {
        // The captures are stored as given. Nothing here checks that they fit the branch
        // switchIndex selects, so a mismatch only shows when invoke casts them.
        this.switchIndex = switchIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Fills the same three fields as the first constructor, with the arguments in a different
     * order: secondCapture comes first and switchIndex last.
     */
    constructor(secondCapture: Any?, flag: Boolean, firstCapture: Any?, switchIndex: Int) : super(1) {
        this.switchIndex = switchIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Fixes switchIndex at 3, whose branch passes the minigame result to this four-argument
     * callback held in secondCapture.
     */
    constructor(controller: MiniGameController, callback: (Boolean, Int?, Int?, String?) -> Unit) : super(1) {
        this.switchIndex = 3
        this.firstCapture = controller
        this.secondCapture = callback
    }

    /**
     * 核心方法 根据switchIndex执行不同的处理逻辑
     * switchIndex范围0-28，其余值走默认分支
     */
    override operator fun invoke(result: Any?): Any? {
        // LOADING is the one state that keeps a source attached in the removeSource checks below.
        // Every other state, failures included, counts as finished.
        val success = LoadState.SUCCESS
        val loading = LoadState.LOADING

        // Any index with no branch of its own falls to the else branch, which expects a
        // BulkPurchaseFragment and a Bundle.
        when (this.switchIndex) {
            0 -> {
                // Reads the current value of every source in secondCapture instead of the
                // argument, so the merged value is recomputed from all of them whenever any one of
                // them changes.
                val list = this.secondCapture as ArrayList<MutableLiveData<Resource<*>?>>
                // 如果有一个正在加载，整体返回加载中
                val merged: Resource<List<GetShopListResponse>> = if (list.any { it.value?.state == loading }) {
                    Resource(loading, null, null)
                } else {
                    // Example with three sources: SUCCESS with data, FAILURE, and SUCCESS with
                    // null data give a one-item list and a SUCCESS Resource. If nothing is loading
                    // and no success carries data, the result is FAILURE with an empty message. A
                    // source whose value is still null counts as neither loading nor success.
                    val shopSuccessList = list.filter { it.value?.state == success }
                    // 返回所有成功的结果，如果有至少一个
                    val shopLists = ArrayList<GetShopListResponse>()
                    for (item in shopSuccessList) {
                        (item.value?.data as GetShopListResponse?)?.let {
                            shopLists.add(it)
                        }
                    }

                    if (shopLists.isNotEmpty()) {
                        Resource(success, shopLists, null)
                    } else {
                        Resource(LoadState.FAILURE, null, "")
                    }
                }
                (this.firstCapture as MediatorLiveData<Resource<List<GetShopListResponse>>>).value = merged
                return Unit
            }
            1 -> {
                val ticket = result as Ticket
                // Stores the current time as text in this pattern, at a fixed GMT-05:00 offset, so
                // readers of lastLaunchAppDateV2 must parse it the same way.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
                format.timeZone = TimeZone.getTimeZone("GMT-0500")
                val currentDateStr = format.format(Date())

                PrefsManager.lastLaunchAppDateV2 = currentDateStr

                for (detail in ticket.detailList) {
                    // A new Calendar is built for each detail from the same firstCapture date, so
                    // every detail is tested against the same two bounds: base plus 10 minutes and
                    // base plus 48 hours. Expiry dates are parsed at day precision.
                    val baseDate = this.firstCapture as Date
                    val calendar = Calendar.getInstance()
                    calendar.time = baseDate
                    calendar.add(Calendar.MINUTE, 10)
                    val time = calendar.time
                    // 有效期在10分钟后之前且在48小时后之内，视为即将过期
                    if (DateUtility.compareDates(time, DateUtility.parseDate(detail.expired, "yyyy-MM-dd")) > 0 &&
                        DateUtility.compareDates(
                            DateUtility.addHours(48, baseDate),
                            DateUtility.parseDate(detail.expired, "yyyy-MM-dd")
                        ) <= 0
                    ) {
                        (this.secondCapture as TicketCheckResult).isExistNearExpirationTicket = true
                        (this.secondCapture as TicketCheckResult).nearExpirationDate = detail.expired
                        // Only the first detail that matches is recorded, and later details are
                        // not checked.
                        break
                    }
                }

                // Runs after the loop whether or not a near-expiring ticket was found, so the
                // callback sees any flags set above.
                TicketCheckCallback.instance.invoke()
                return Unit
            }
            2 -> {
                val response = result as GetViewedTitleListResponse
                val titleStore = MageApplication.getInstance().notifier.episodeRepository.episodeStore
                // The raw titles are cached (by title id, in the title loader) before the entity
                // list is built. A title with no matching viewed entry gets an empty viewTime.
                titleStore.cacheAll(response.titleList.asList())

                val entities = ArrayList<ViewedTitleEntity>(response.titleList.size)
                for (title in response.titleList) {
                    // A linear search for each title, so the work grows as titles times viewed
                    // entries. When two viewed entries share a titleId, the first one wins.
                    val viewed = response.viewedTitleList.find { it.titleId == title.titleId }
                    entities.add(ViewedTitleEntity(title, viewed?.viewTime ?: ""))
                }
                // secondCapture lives across calls. Each page's entities are appended, and the
                // whole accumulated list is posted, not just this page.
                val viewedList = this.secondCapture as ArrayList<ViewedTitleEntity>
                viewedList.addAll(entities)
                (this.firstCapture as PagedLiveDataLoader).liveData.postValue(Resource(success, viewedList, null))
                return Unit
            }
            3 -> {
                // Transition params are cleared before the result is read, even when no response
                // arrived.
                PrefsManager.miniGameTransitionParams = ""
                // A null or differently typed result gives isContinue false and three null reward
                // values.
                val finishResponse = result as? MinigameFinishResponse
                val isContinue = finishResponse != null && finishResponse.isContinue == 1

                (this.secondCapture as (Boolean, Int?, Int?, String?) -> Unit).invoke(
                    isContinue,
                    finishResponse?.rewardType,
                    finishResponse?.point,
                    finishResponse?.rewardExpired,
                )
                return Unit
            }
            4 -> {
                val resource = result as Resource<*>
                val viewModel = this.firstCapture as VolumeListViewModel
                // The source is detached on its first finished state. A Title carried while still
                // LOADING is published too, and null data leaves the previous value.
                if (resource.state != loading) {
                    viewModel.titleMediator.removeSource(this.secondCapture as LiveData<Any?>)
                }

                val data = resource.data as Title?
                if (data != null) {
                    viewModel.titleMediator.value = data
                }
                return Unit
            }
            5 -> {
                val resource = result as Resource<*>
                // Runs only once loading ends. titleShare becomes null when the data is missing,
                // and the follow-up lambda runs for any finished state.
                if (resource.state != loading) {
                    val response = resource.data as EpisodeShareResponse?
                    (this.firstCapture as CommentListViewModel).titleShare = response?.titleShareRet
                    (this.secondCapture as TitleDetailLambda).invoke()
                }
                return Unit
            }
            6 -> {
                val resource = result as Resource<*>
                val state = resource.state
                val viewModel = this.firstCapture as EventListViewModel
                // status takes every state, LOADING included, before the source is detached.
                viewModel.status = state
                val eventsLiveData = viewModel.eventsLiveData
                if (state != loading) {
                    eventsLiveData.removeSource(this.secondCapture as LiveData<Any?>)
                }

                val events = resource.data as Array<EventInfo>?
                if (events != null) {
                    // An empty page marks the list as not initialized but still goes through the
                    // merge, which leaves the array's contents unchanged.
                    if (events.isEmpty()) {
                        viewModel.initialized = false
                    }

                    // Pages are appended: a current array of 3 events plus 2 new ones becomes a
                    // new 5-element array. A null current value starts from empty.
                    val current = eventsLiveData.value as Array<EventInfo>?
                    val merged: MutableCollection<EventInfo> = current?.toMutableList() ?: ArrayList()
                    merged.addAll(events)
                    eventsLiveData.value = merged.toTypedArray()
                }
                return Unit
            }
            7 -> {
                val resource = result as Resource<List<com.calvotor.mage2.model.sqlite.entity.FavoriteEntry>>
                // Unlike branches 4 or 8, the value is set only when loading ends, and it is set
                // even when the data is null.
                if (resource.state != loading) {
                    val viewModel = this.firstCapture as TitleListViewModel
                    viewModel.loadingLiveData.removeSource(this.secondCapture as MutableLiveData<Any?>)
                    viewModel.loadingLiveData.value = resource.data
                }
                return Unit
            }
            8 -> {
                val resource = result as Resource<*>
                val viewModel = this.firstCapture as DateInputViewModel
                if (resource.state != loading) {
                    viewModel.dateLiveData.removeSource(this.secondCapture as LiveData<Any?>)
                }

                // Data that arrives while still loading is published too, and null data leaves the
                // previous value.
                val data = resource.data as AppRuleResponse?
                if (data != null) {
                    viewModel.dateLiveData.value = data
                }
                return Unit
            }
            9 -> {
                val viewModel = this.secondCapture as ProfileViewModel
                // Both updateLive and comicCountLive must already hold values, or nothing is
                // published. Example: a count of 5 and a pair whose second element is some text
                // give Badge(5, that text). The pair's first element is not read.
                val badgeInfo = viewModel.updateLive.value as Pair<*, *>?
                if (badgeInfo != null) {
                    val badgeCount = viewModel.comicCountLive.value as Int?
                    if (badgeCount != null) {
                        val badge = Badge(badgeCount, badgeInfo.second as String?)
                        (this.firstCapture as MediatorLiveData<Badge>).value = badge
                    }
                }
                return Unit
            }
            10 -> {
                val resource = result as Resource<*>
                val viewModel = this.firstCapture as ProfileViewModel
                if (resource.state != loading) {
                    viewModel.profileMediator.removeSource(this.secondCapture as LiveData<Any?>)
                }

                val chargeInfo = resource.data as ChargeInfo?
                if (chargeInfo != null) {
                    // The reloads below start every time this branch receives non-null ChargeInfo.
                    // That can happen more than once if data also arrives while still loading.
                    viewModel.profileMediator.value = chargeInfo

                    // 重新加载账户、历史、图标等数据，并登记加载状态
                    // points, recommended titles, unread notices, comment likes and the account
                    val accountRepository = viewModel.settingsRepository
                    accountRepository.loadTermsAndPolicy(false)
                    val accountData = LiveDataUtils.toMediator(accountRepository.termsResult)
                    val loadingTracker = viewModel.sessionRepository
                    // Each load's LiveData is wrapped as a mediator and handed to
                    // sessionRepository. It receives five in this order: terms, recommended
                    // titles, unread notices, comment-like notices and account.
                    loadingTracker.observe(accountData)

                    val historyLiveData = viewModel.profileLive
                    viewModel.profileRepository.loadRecommendTitles(historyLiveData, 0, 20)
                    loadingTracker.observe(LiveDataUtils.toMediator(historyLiveData))

                    val iconRepository = viewModel.pointRepository
                    iconRepository.refreshUnreadNotice()
                    loadingTracker.observe(LiveDataUtils.toMediator(iconRepository.unreadNoticeLiveData()))

                    val profileIconLiveData = viewModel.updateSource
                    // The request writes its result into updateSource, which is then registered
                    // with the tracker like the others.
                    NetworkManager.request(
                        EpisodeCommentLikeNoticeCoroutine(1, null),
                        EpisodeResponseMapper.commentLikeNotice,
                        profileIconLiveData,
                    )
                    loadingTracker.observe(LiveDataUtils.toMediator(profileIconLiveData))

                    accountRepository.loadAccount()
                    loadingTracker.observe(LiveDataUtils.toMediator(accountRepository.accountResult))
                }
                return Unit
            }
            11 -> {
                val resource = result as Resource<Title>
                // The menu value is set only after loading ends, so a failure publishes null data.
                if (resource.state != loading) {
                    val menuTitleLiveData = (this.firstCapture as MenuViewModel).menuLive
                    menuTitleLiveData.removeSource(this.secondCapture as MutableLiveData<Any?>)
                    menuTitleLiveData.value = resource.data
                }
                return Unit
            }
            12 -> {
                val resource = result as Resource<*>
                val viewModel = this.firstCapture as SearchResultViewModel
                val historyLiveData = viewModel.historyLive
                if (resource.state != loading) {
                    historyLiveData.removeSource(this.secondCapture as LiveData<Any?>)
                }

                val response = resource.data as GetEpisodeCommentHistoryResponse?
                if (response != null) {
                    // Example: a page of 100 items keeps canLoad true, while 99 or 0 items set it
                    // false. A null list leaves both canLoad and the history unchanged.
                    val commentHistoryList = response.commentHistoryList
                    if (commentHistoryList != null) {
                        // 不足一页（100条）时视为没有更多数据
                        if (commentHistoryList.isEmpty() || commentHistoryList.size < 100) {
                            viewModel.canLoad = false
                        }

                        // Appends the page to the current list. A null current value starts from
                        // an empty list.
                        val current = historyLiveData.value as List<EpisodeCommentHistory>?
                        val merged: MutableList<EpisodeCommentHistory> = current?.toMutableList() ?: ArrayList()
                        merged.addAll(commentHistoryList)
                        historyLiveData.value = merged
                    }
                }
                return Unit
            }
            // Clears profileIcon before invoking the provider, so anything the provider reads
            // afterwards sees null.
            13 -> {
                (this.firstCapture as ProfileEditViewModel).profileIcon = null
                (this.secondCapture as LazyValueProvider).invoke()
                return Unit
            }
            14 -> {
                val resource = result as Resource<List<Any?>>
                val viewModel = this.firstCapture as ListViewModel
                if (resource.state != loading) {
                    viewModel.result.removeSource(this.secondCapture as LiveData<Any?>)
                }

                val items = resource.data
                if (items != null) {
                    // loaded acts as a one-shot flag. The first non-null data after it is set
                    // clears both maps in source before the items are published, and later pages
                    // keep the maps.
                    if (viewModel.loaded) {
                        viewModel.loaded = false
                        val cache = viewModel.source
                        cache.pageMap.clear()
                        cache.episodeMap.clear()
                    }

                    viewModel.result.value = items
                }
                return Unit
            }
            15 -> {
                val resource = result as Resource<*>
                val viewModel = this.firstCapture as AssetViewModel
                if (resource.state != loading) {
                    viewModel.assetTypeLiveData.removeSource(this.secondCapture as MutableLiveData<Any?>)
                }

                // As in branch 8, data seen while loading is published, and null data keeps the
                // old response.
                val response = resource.data as GetShopListResponse?
                if (response != null) {
                    viewModel.assetTypeLiveData.value = response
                }
                return Unit
            }
            16 -> {
                val resource = result as Resource<*>
                val shopListLiveData = (this.firstCapture as TitleDetailViewModel).sourceLiveData
                if (resource.state != loading) {
                    shopListLiveData.removeSource(this.secondCapture as MutableLiveData<Any?>)
                }

                // Same pattern on the title detail shop list: the source is detached once
                // finished, and only non-null responses replace the value.
                val response = resource.data as GetShopListResponse?
                if (response != null) {
                    shopListLiveData.value = response
                }
                return Unit
            }
            17 -> {
                // Reads the current values of the view model's LiveData fields instead of the
                // argument. It can therefore serve as the observer for any of them, and it
                // publishes only once all required values are present.
                val viewModel = this.secondCapture as TitleDetailViewModel2
                val title = viewModel.titleLiveData.value
                val ticketList = viewModel.episodeLiveData.value
                val episodeList = viewModel.episodeListLiveData.value
                val gridList = viewModel.pointLiveData.value
                val episodeSummaryList = viewModel.statusLiveData.value
                val ticketInfo = viewModel.badgeData.value
                val genreList = viewModel.genreListLiveData.value
                val hideAllRead = viewModel.hideAllReadLiveData.value
                // ticketInfo is the one value allowed to be null, and only when titleTicketEnabled
                // is 0. Example: with titleTicketEnabled 1 and badgeData still null, nothing is
                // posted.
                val hideBulk = viewModel.hideEvdaNorLiveData.value
                // 所有数据就绪后才发布；开启票券的作品还需要票券信息
                if (title != null && ticketList != null && episodeList != null && gridList != null &&
                    episodeSummaryList != null && genreList != null && hideAllRead != null && hideBulk != null &&
                    ((title as Title).titleTicketEnabled == 0 || ticketInfo != null)
                ) {
                    // The values go in the order of the data's fields: the full and the shown
                    // episode lists, events, viewed episodes, ticket info, genres and both flags.
                    val item = TitleDetailPrimaryData(
                        title, ticketList as List<Episode>, episodeList as List<Episode>, gridList as List<*>,
                        episodeSummaryList as List<*>, ticketInfo as TitleTicketInfo?, genreList as List<*>,
                        hideAllRead as Boolean, hideBulk as Boolean,
                    )
                    (this.firstCapture as MediatorLiveData<TitleDetailPrimaryData>).postValue(item)
                }
                return Unit
            }
            18 -> {
                val fetchTitleList = result as List<Title>
                val viewModel = this.firstCapture as CoinViewModel
                // currentLine is updated even when nothing is loaded yet. In that case titles is
                // null and null is set, rather than only the fetched titles. The titles are set at
                // once, so that the next line's answer adds to them and the list refreshes this
                // line's rows before currentLine changes.
                viewModel.alphabetLine = this.secondCapture as AlphabetLine
                val loaded = viewModel.titles.value as List<Title>?
                val titles = loaded?.toMutableList()
                // Example: 40 loaded titles plus 20 fetched titles set a 60-item list.
                titles?.addAll(fetchTitleList)
                viewModel.titles.value = titles
                return Unit
            }
            19 -> {
                val titleList = result as List<Title>
                val viewModel = this.firstCapture as CoinViewModel
                // The full title list is posted first. The category data is then flattened into
                // header rows and title rows.
                viewModel.titles.postValue(titleList)
                val allCategoryData = this.secondCapture as Array<AllTitleIdList>
                val itemDataList = ArrayList<AlphabetSearchItem>()
                for (itemData in allCategoryData.toList()) {
                    // A category with no orderIndex keeps ALine and gets no header row, so its
                    // titles join the ALine group.
                    var itemCategory = AlphabetLine.ALine

                    val orderIndex = itemData.orderIndex
                    if (orderIndex != null) {
                        val index = orderIndex.toInt()
                        // first throws NoSuchElementException when no AlphabetLine has this id.
                        itemCategory = AlphabetLine.values().first { it.id == index }
                        // 分类标题行
                        itemDataList.add(AlphabetSearchItem(1, itemCategory, null))
                    }
                    val titleIdList = itemData.titleIdList
                    if (titleIdList != null) {
                        // Example: orderIndex 2 with ids 7 and 9 yields one type-1 header for the
                        // line with id 2, followed by two type-2 rows for 7 and 9.
                        itemDataList.addAll(titleIdList.map { AlphabetSearchItem(2, itemCategory, it) })
                    }
                }

                // postValue is used for both lists, so this branch can run off the main thread.
                viewModel.searchItems.postValue(itemDataList)
                viewModel.allTitleLists.postValue(allCategoryData.toList())
                return Unit
            }
            20 -> {
                val resource = result as Resource<*>
                val viewModel = this.firstCapture as ContentViewModel
                if (resource.state != loading) {
                    viewModel.episodes.removeSource(this.secondCapture as LiveData<Any?>)
                }

                val chargeInfo = resource.data as ChargeInfo?
                if (chargeInfo != null) {
                    // Only the isFree flag of the charge info is forwarded into episodes.
                    viewModel.episodes.postValue(chargeInfo.isFree)
                }
                return Unit
            }
            21 -> {
                val titleListResponse = (result as Resource<List<Title>>).data
                titleListResponse?.let { titleListInfo ->
                    val resultValue = ArrayList<GridSelection>()
                    val gridSelectionData = this.secondCapture as Block
                    // Grid order is kept. A grid whose targetTitleId matches no loaded title is
                    // dropped, so the posted list can be shorter than gridList, and null data
                    // posts nothing.
                    val gridSelectionList = gridSelectionData.gridList

                    gridSelectionList.forEach { grid ->
                        // 查找匹配的 Title
                        val title = titleListInfo.find { it.titleId == grid.targetTitleId }

                        // 如果找到匹配的 Title，则添加新的 GridSelection 实例
                        title?.let {
                            // Text and scores come from the matched title, while the image and URL
                            // scheme come from the grid cell. A null short introduction becomes an
                            // empty string.
                            val item = GridSelection(
                                id = grid.id,
                                titleId = it.titleId,
                                titleName = it.titleName,
                                favoriteScore = it.favoriteScore,
                                favoriteDisplay = it.favoriteDisplay,
                                supportScore = it.supportScore,
                                supportDisplay = it.supportDisplay,
                                shortIntroductionText = it.shortIntroductionText ?: "",
                                campaignText = it.campaignText,
                                thumbnailImageUrl = grid.imageUrl,
                                urlScheme = grid.urlScheme
                            )
                            resultValue.add(item)
                        }
                    }
                    (this.firstCapture as MediatorLiveData<List<GridSelection>>).postValue(resultValue)
                }
                return Unit
            }
            22 -> {
                val titles = (result as Resource<List<Title>>).data
                if (titles != null) {
                    val titleListLiveData = (this.firstCapture as TopViewModel).titleListLiveData
                    val ids = this.secondCapture as IntArray
                    // sortedWith returns a new list ordered by the id array in secondCapture. Null
                    // data leaves the value unchanged.
                    titleListLiveData.value = titles.sortedWith(IdOrderComparator(ids, 0))
                }
                return Unit
            }
            23 -> {
                val resource = result as Resource<*>
                val viewModel = this.firstCapture as ViewerViewModel
                val nextEpisodeLiveData = viewModel.nextTitleLiveData
                val episode = resource.data as Episode?
                val viewerData = this.secondCapture as ComicViewerData
                // With no episode data, each field falls back to the viewer data or the view
                // model. The id then comes from viewCountTotal, and the !! throws if that is null
                // too. This runs on every state, LOADING included.
                val episodeId = episode?.episodeId ?: viewerData.viewCountTotal!!
                val titleId = episode?.titleId ?: viewModel.titleId
                val episodeName = episode?.episodeName ?: viewerData.breadcrumbTitleName
                val thumbnailImageUrl = episode?.webThumbnailImageUrl ?: viewerData.breadcrumbVolumeName
                nextEpisodeLiveData.value = NextEpisode(episodeId, titleId, episodeName, thumbnailImageUrl)
                return Unit
            }
            24 -> {
                val resource = result as Resource<*>
                val genres = resource.data as List<Genre>?
                val continuation = this.secondCapture as Continuation<String?>
                // The continuation is resumed on both paths. Example: genres named A and B give
                // "A,B"; a null genreName appears as the text null.
                if (genres != null) {
                    val genreNames = ArrayList<String?>()
                    for (genre in genres) {
                        genreNames.add(genre.genreName)
                    }
                    val genreText = genreNames.joinToString(",")
                    (this.firstCapture as ViewerViewModel).genreNameSource.postValue(genreText)
                    continuation.resume(genreText)
                } else {
                    continuation.resume(null)
                }
                return Unit
            }
            25 -> {
                val magazineList = result as List<Magazine>
                // Only the first magazine is used, and an empty list changes nothing.
                if (magazineList.isNotEmpty()) {
                    val magazine = magazineList[0]
                    val viewModel = this.firstCapture as ViewerViewModel
                    val episodeIds = magazine.episodeIdList.toIntArray()
                    // Keeps the episodes whose id is in the magazine's list, then orders them by
                    // that list. Ids with no episode in secondCapture are absent from the result.
                    val episodes = (this.secondCapture as List<Episode>).filter {
                        episodeIds.indexOf(it.episodeId) >= 0
                    }
                    // 按杂志中的话数顺序排列
                    val sortedEpisodes = episodes.sortedWith(IdOrderComparator(episodeIds, 1))
                    val idList = episodeIds.asList()
                    val baseContext = viewModel.getApplication<Application>().baseContext
                    val statusLiveData = viewModel.episodeRepository.loadViewedEpisodes(baseContext, idList)
                    viewModel.magazineTitle.postValue("${magazine.magazineCategoryName} ${magazine.issueText}")
                    val mergedEpisodeData = viewModel.mergedEpisodeData
                    val episodeSourceData = viewModel.episodeSourceData
                    // Both sources feed mergedEpisodeData with the same sorted list and
                    // viewed-status LiveData. The two forwarding lambdas differ only in their last
                    // argument, 0 or 1.
                    mergedEpisodeData.addSource(
                        episodeSourceData,
                        FunctionObserver(15, SourceForwardLambda(viewModel, sortedEpisodes, statusLiveData, 0))
                    )
                    mergedEpisodeData.addSource(
                        statusLiveData,
                        FunctionObserver(15, SourceForwardLambda(viewModel, sortedEpisodes, statusLiveData, 1))
                    )
                }
                return Unit
            }
            27 -> {
                val newSupportStatus = result as ApplicationState
                val fragment = this.firstCapture as BookcaseFragment
                val itemList: SnapshotStateList<Title> = fragment.favoriteViewModel.titles
                val titleId = (this.secondCapture as Title).titleId
                val itemPosition = itemList.indexOfFirst { it.titleId == titleId }
                // indexOfFirst gives -1 when the title is no longer in titles, and the
                // assignment then throws. Replacing the element with a copy, rather than mutating
                // it, is what makes SnapshotStateList report the change.
                itemList[itemPosition] = itemList[itemPosition].copy(
                    supportStatus = newSupportStatus.code,
                )
                // The event is logged after the list element is replaced.
                fragment.logEvent(AnalyticsEvent.BOOKS_FAV_REG_CLICK_UPVOTE, null)
                return Unit
            }
            28 -> {
                val fragment = this.firstCapture as BookcaseFragment
                val viewedHistoryLiveData = fragment.titleViewedHistoryViewModel.historyLive
                // viewLifecycleOwner is only available while the fragment has a view, so this
                // branch must run between view creation and destruction.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                // Each call registers one more observer on the viewed history, which wraps the
                // callback from secondCapture.
                LiveDataExtensions.observeWith(
                    viewedHistoryLiveData,
                    viewLifecycleOwner,
                    FavoriteCallback(3, this.secondCapture as () -> Unit)
                )
                return Unit
            }
            else -> {
                // Picks the selection in this order: the repository's saved selection when it
                // belongs to this title, else a non-empty Bundle array, else refreshEpisodeIds and
                // stop.
                val viewModel = (this.firstCapture as BulkPurchaseFragment).viewModel
                val intArr = (this.secondCapture as Bundle?)?.getIntArray("select_episode_id_list")
                val selection = viewModel.episodeRepository.evdaNorState
                var selectedIds: List<Int>? = if (selection.episodeBuyListId == viewModel.titleId) {
                    selection.episodeIds.toList()
                } else {
                    null
                }

                // 没有已保存的选择时，使用参数中的话数列表
                if (selectedIds == null) {
                    if (intArr != null && intArr.isNotEmpty()) {
                        selectedIds = intArr.asList()
                    } else {
                        viewModel.refreshEpisodeIds()
                        return Unit
                    }
                }

                // Example: saved ids 1, 2 and 3 with current episodes 1 and 3 publish 1 and 3.
                // When currentEpisodes is null the ids pass unfiltered, and an empty saved list is
                // published as empty.
                if (selectedIds.isNotEmpty()) {
                    val currentItems = viewModel.currentEpisodes.value
                    if (currentItems != null) {
                        selectedIds = selectedIds.filter { id ->
                            currentItems.any { candidate -> candidate.episodeId == id }
                        }
                    }
                }
                viewModel.purchasedIdsSource.value = selectedIds
                return Unit
            }
        }
    }
}
