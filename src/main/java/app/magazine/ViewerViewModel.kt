/*
 * An abstract Android view model that holds the LiveData a magazine or comic viewer screen
 * observes, and builds tracking maps, previous and next navigation and saved reading positions
 * from them. It runs in one of two modes, chosen by comicId: when comicId is non-null it loads a
 * ComicViewerData model, and otherwise it loads a TitleDetail episode model. Subclasses supply
 * both loaders and isTitleDescriptorHidden. initModel must run first, because it assigns the
 * lateinit model, status and page LiveData that the getters, the builders and onCleared read. Many
 * public vals are extra names for one source LiveData, so a value set through one name shows under
 * all of them.
 */
package app.magazine

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.billing.ShareDialogs
import app.capi.LiveDataUtils
import app.comic.model.AdvertisementBundle
import app.comic.model.ApplicationState
import app.comic.model.ComicViewerData
import app.comic.model.FavoriteState
import app.comic.model.IntRange
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.PlanType
import app.comic.model.PreviousEpisode
import app.comic.model.ScrollDirection
import app.comic.model.StatusMessage
import app.comic.model.TitleDetail
import app.content2.EpisodeRepository
import app.content2.LiveDataUpdateLambda
import app.content2.ViewerFinishCall
import app.content2.ViewerResponseHandler
import integrity.IntegrityNotifier
import app.purchase.BookmarkStatus
import app.purchase.ComicViewer
import app.purchase.TransitionSource
import app.purchase.EpisodeCategory
import app.purchase.SupportPopupHub
import app.purchase.TicketStatusLoader
import app.purchase.ViewingStateRepository
import app.search.FunctionObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import com.facebook.appevents.EnumUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import kotlin.coroutines.suspendCoroutine
import mapping.ResourceMapper

/**
 * The constructor values fix the mode for the view model's lifetime. A non-null comicId selects
 * comic mode. A magazineId that is non-null and not 0 makes previous and next navigation move
 * through the magazine's episode list instead of the previous and next title links.
 */
abstract class ViewerViewModel(
    application: Application,
    val episodeId: Int,
    val magazineId: Int?,
    val comicId: Int?,
    val isTrialMode: Boolean,
    transitionSource: EpisodeCategory,
    val comicViewType: PlanType
) : AndroidViewModel(application) {
    /**
     * Assigned in initModel to the loading status of whichever model is in use, and registered
     * with observerRegistry. onCleared unregisters it, so onCleared needs initModel to have run
     * first or it throws UninitializedPropertyAccessException.
     */
    lateinit var viewerPageLoadingStatus: MediatorLiveData<*>
    var loadingFlag = false
    /**
     * Stays null until loadRelatedTitles sends a request. It then holds that request's loading
     * status so that onCleared can unregister it.
     */
    var relatedTitles: MediatorLiveData<*>? = null
    /**
     * Starts at 0. loadShelfItems and loadSupportStatus send it, and the title links compare
     * against it to tell whether the neighbouring episode belongs to another title.
     */
    var titleId: Int = 0
    /**
     * pageAdsLiveData is assigned in both modes. pageComicArray and pageEpisodeArray are assigned
     * only in comic mode.
     */
    lateinit var pageAdsLiveData: MediatorLiveData<*>
    lateinit var pageComicArray: MediatorLiveData<Array<ComicPage>>
    lateinit var pageEpisodeArray: MediatorLiveData<*>
    lateinit var modelLiveData: LiveData<Resource<TitleDetail>>
    lateinit var modelComicLiveData: LiveData<Resource<ComicViewerData>>
    /**
     * Once true, loadRelatedTitles returns without sending any request.
     */
    var prefetched = false
    var isInitialized = false

    /** True where the plan reads its copy from the device (the basic plan's downloads). */
    open val isComic: Boolean
        get() = false
    /**
     * Taken from the application singleton when the view model is built. It supplies
     * episodeRepository, observerRegistry and shareRequest.
     */
    val appComponents: IntegrityNotifier = MageApplication.getInstance().notifier
    val episodeRepository: EpisodeRepository = appComponents.episodeRepository
    /**
     * episodeModelSource feeds pageAdsLiveData in episode mode, and comicModelSource feeds it in
     * comic mode. No sources are added to either of them in this class.
     */
    val episodeModelSource = MediatorLiveData<Resource<TitleDetail>>()
    val comicModelSource = MediatorLiveData<Resource<ComicViewerData>>()
    val episodeListSource = MediatorLiveData<List<MagazineEpisodeData>>()
    val titlesData = MediatorLiveData<List<Title>>()
    val pointsSource = MutableLiveData<Int>()
    val episodePagesSource = MutableLiveData<Array<EpisodePage>>()
    val comicPagesSource = MutableLiveData<Int>()
    val pagesSource = MutableLiveData<Any>()
    val episodeSource = MutableLiveData<Episode>()
    val comicDetailSource = MediatorLiveData<ComicDetail>()
    val previousTitleSource = MediatorLiveData<PreviousEpisode>()
    val nextTitleSource = MediatorLiveData<NextEpisode>()
    val previousComicSource = MediatorLiveData<StatusMessage>()
    val nextComicSource = MediatorLiveData<NextComic>()
    val adsSource = MutableLiveData<Any>()
    val relatedSource = MediatorLiveData<Any>()
    val supportSource = MediatorLiveData<ApplicationState>()
    val ticketStatusSource = MediatorLiveData<FavoriteState>()
    val adsBundleSource = MediatorLiveData<AdvertisementBundle>()
    val titleSource = MediatorLiveData<Title>()
    val genreNameSource = MutableLiveData<String>()
    val titleShareSource = MediatorLiveData<TitleShare>()
    val trackingSource = MutableLiveData<Map<String, Any?>>()
    val readingSource = MutableLiveData<Map<String, Any?>>()
    val pageReadSource = MutableLiveData<Map<String, Any>>()
    val pageStateSource = MutableLiveData<Any>()
    /**
     * initModel attaches the observer for the active mode with observeForever, and onCleared
     * removes it. Without that removal, the model LiveData would keep a reference to this view
     * model after it is cleared.
     */
    val episodeObserver = ModelObserver(this, 1)
    val comicObserver = ModelObserver(this, 0)
    /**
     * From here on, each val is another reference to a source declared above, not a copy, so all
     * the names read and write the same LiveData object.
     */
    val episodeLiveData = episodeSource
    val comicDetailLiveData = comicDetailSource
    val episodePagesLiveData = episodePagesSource
    val comicPagesLiveData = comicPagesSource
    val pagesLiveData = pagesSource
    val adsLiveData = adsSource
    val episodeListLiveData = episodeListSource
    val mergedEpisodeData = episodeListSource
    val episodeSourceData = titlesData
    val pointsLiveData = pointsSource
    val adsBundleLiveData = adsBundleSource
    val previousTitleLiveData = previousTitleSource
    val nextTitleLiveData = nextTitleSource
    val previousComicLiveData = previousComicSource
    val nextComicLiveData = nextComicSource
    val relatedLiveData = relatedSource
    val supportLiveData = supportSource
    val ticketStatusLiveData = ticketStatusSource
    val titleShareLiveData = titleShareSource
    val titleLiveData = titleSource
    val genreNameLiveData = genreNameSource
    val trackingLiveData = trackingSource
    val readingLiveData = readingSource
    val pageReadLiveData = pageReadSource
    val pageStateLiveData = pageStateSource
    val mrecDevAdLiveData = MutableLiveData(false)
    val mrecDevAd2LiveData = MutableLiveData(false)
    /** The support state, the favorite state and the share info under the names their handlers set them by. */
    val applicationState = supportSource
    val favoriteStatus = ticketStatusSource
    val titleShare = titleShareSource
    /** The episode's finish data (FavoriteShareInfo) that loadRelatedTitles loads. */
    val shareInfo = relatedSource
    /**
     * messageEvent, shareInfo and relatedLiveData are all relatedSource, the target that
     * loadRelatedTitles feeds.
     */
    val messageEvent = relatedSource
    /** The magazine's category and issue, shown as the episode subtitle. */
    val magazineTitle = MutableLiveData<String>()
    /**
     * Exposes magazineTitle read-only, under the loading name.
     */
    val loadingLiveData: LiveData<String> = magazineTitle
    /** When the episode's viewing right ends (its deadline); refresh loads the viewer again. */
    val expirationDate = MutableLiveData<java.util.Date?>()
    /**
     * refresh clears this once its load stops being LOADING. Nothing in this class sets it to
     * true.
     */
    var isRefreshing = false
    /** The title name (the viewer's header) and the title id, as the loaded model gives them. */
    val titleName = adsSource
    val titleIdLiveData = pagesSource
    /** The loaded model's parts under the names TitleDetailObserver sets them by. */
    val advertisementBundle = adsBundleSource
    val currentEpisode = episodeSource
    val pages = episodePagesSource
    val updatedAt = expirationDate
    val nextEpisode = nextTitleSource
    val nextEpisodeSource = nextTitleSource
    val previousEpisode = previousTitleSource
    val previousEpisodeSource = previousTitleSource
    val viewerData = comicDetailSource
    val titleData = titleSource
    val magazineTitlesLiveData = titlesData
    /** The current episode's use status and single sale flag. */
    val useStatus = MutableLiveData<Int?>()
    val singleSaleEnabled = MutableLiveData<Int>()
    /** The single sale state that the viewer's purchase dialog follows. */
    val purchaseLiveData = singleSaleEnabled
    /** The share follows the single sale state: the title's share is shown while it is not DISABLED. */
    val shareToggle = singleSaleEnabled
    /** The page images' scramble seed. */
    val lastUpdatedMillis = MutableLiveData<Long?>()
    /** The title whose viewing was recorded; 0 until the first load holding the current episode. */
    var viewedTitleId = 0
    /** The viewer answer's recommended titles, which the viewers' ad pages read as [genreList]. */
    var recommendationList: List<Any>
        get() = genreList
        set(value) {
            genreList = value
        }
    var tagIdList: List<Any>
        get() = tagList
        set(value) {
            tagList = value
        }
    /**
     * Joined with commas into the "tag" parameter of both parameter builders. An empty list gives
     * "".
     */
    var tagList: List<Any> = emptyList()
    var genreList: List<Any> = emptyList()

    val appContext: Context
        get() = getApplication<MageApplication>().baseContext

    /**
     * Wraps the entity's magazines, filtered to this view model's magazineId, in a SUCCESS
     * Resource. If entity.magazines is null, the data is null and the state is still SUCCESS. With
     * a null magazineId, only entries whose magazineId equals null pass the filter.
     */
    open fun toMagazineLiveData(entity: TitleDetail): MutableLiveData<Resource<List<Magazine>>> {
        val liveData = MutableLiveData<Resource<List<Magazine>>>()
        val magazines = entity.magazines?.filter { magazine ->
            magazine.magazineId == magazineId
        }
        liveData.value = Resource(LoadState.SUCCESS, magazines, null)
        return liveData
    }

    // When true, "titledescriptor" is left out of the tracking parameters.
    abstract fun isTitleDescriptorHidden(): Boolean

    /**
     * Reads genreIds from the model of the active mode. It returns null while that model has no
     * data, "0" when the ids are null or empty, and the ids joined with commas otherwise; for
     * example, [3, 17] gives "3,17". It needs initModel to have assigned the lateinit model.
     */
    fun getTitleDescriptor(): String? {
        val ids: Array<Int>? = if (comicId != null) {
            val model = modelComicLiveData.value?.data ?: return null
            model.genreIds
        } else {
            val model = modelLiveData.value?.data ?: return null
            model.genreIds
        }
        return if (ids != null && ids.isNotEmpty()) ids.joinToString(",") else "0"
    }

    /**
     * Builds the tracking map and posts it. It returns without posting if the model or the detail
     * (comic mode) or the episode (episode mode) is still unset. Comic mode puts title, volume and
     * volumeway; episode mode puts title, episode, way and, when present, episodestatus. Both
     * modes then add magcategory and publish_category when they are non-null, and genrename when
     * the argument is non-null.
     */
    fun updateTrackingParams(genrename: String?) {
        val bookmarksId: LinkedHashMap<String, Any?>
        if (comicId != null) {
            val magLiveData = modelComicLiveData.value?.data ?: return
            val detail = comicDetailLiveData.value ?: return
            bookmarksId = linkedMapOf<String, Any?>(
                "title" to detail.titleId,
                "volume" to detail.volume,
                "volumeway" to detail.badge
            )
            magLiveData.magazineCategory?.let {
                bookmarksId["magcategory"] = it
            }
            magLiveData.publishCategory?.let {
                bookmarksId["publish_category"] = it
            }
        } else {
            val itemId = modelLiveData.value?.data ?: return
            val episodeData = episodeLiveData.value ?: return
            bookmarksId = linkedMapOf<String, Any?>(
                "title" to episodeData.titleId,
                "episode" to episodeId,
                "way" to episodeData.badge
            )
            episodeData.useStatus?.let {
                bookmarksId["episodestatus"] = it
            }
            itemId.magazineCategory?.let {
                bookmarksId["magcategory"] = it
            }
            itemId.publishCategory?.let {
                bookmarksId["publish_category"] = it
            }
        }
        if (genrename != null) {
            bookmarksId["genrename"] = genrename
        }
        // postValue allows a call from any thread, but observers see the map only after a later
        // main-thread dispatch.
        trackingSource.postValue(bookmarksId)
    }

    /**
     * Returns the map instead of posting it. Compared with updateTrackingParams, it leaves out
     * magcategory, publish_category and episode "way", takes genrename from genreNameLiveData, and
     * always adds "tag". Example in episode mode, with titleId 5, episodeId 9, no useStatus, no
     * genre name, descriptor not hidden, no genres and no tags: {title=5, episode=9,
     * titledescriptor="0", tag=""}. If the model is not yet loaded, titledescriptor is "" instead.
     * LinkedHashMap keeps this insertion order.
     */
    fun buildTrackingParams(): LinkedHashMap<String, Any?>? {
        val params: LinkedHashMap<String, Any?>
        if (comicId != null) {
            val item = comicDetailLiveData.value ?: return null
            params = linkedMapOf<String, Any?>(
                "title" to item.titleId,
                "volume" to item.volume,
                "volumeway" to item.badge
            )
        } else {
            val bookmarks = episodeLiveData.value ?: return null
            params = linkedMapOf<String, Any?>(
                "title" to bookmarks.titleId,
                "episode" to episodeId
            )
            bookmarks.useStatus?.let {
                params["episodestatus"] = it
            }
        }
        val genreName = genreNameLiveData.value
        if (genreName != null) {
            params["genrename"] = genreName
        }
        if (!isTitleDescriptorHidden()) {
            params["titledescriptor"] = getTitleDescriptor() ?: ""
        }
        params["tag"] = tagList.joinToString(",")
        return params
    }

    /**
     * Does nothing until a favorite state is present. It then starts a status load for titleId,
     * and the loaded value reaches ticketStatusSource through the lambda passed to addSource.
     */
    open fun loadShelfItems() {
        val favs = ticketStatusLiveData.value ?: return
        val source = TicketStatusLoader.loadStatus(favs, 0, titleId, appContext)
        ticketStatusSource.addSource(source, FunctionObserver(15, ReaderStateLambda(this, 2)))
    }

    /**
     * Sends the finish request for this episode. The result is fed into relatedSource, and the
     * request's loading status is registered with observerRegistry and kept in relatedTitles so
     * that onCleared can unregister it.
     */
    open fun loadRelatedTitles() {
        // Once the finish data has loaded (prefetched), no request is made and relatedTitles keeps its previous value.
        if (prefetched) {
            return
        }
        val viewerRepository = episodeRepository.contentStore
        val source = NetworkManager.request(
            ViewerFinishCall(episodeId, null),
            ViewerResponseHandler(viewerRepository, 1),
            null,
            false,
            12
        )
        relatedSource.addSource(source, FunctionObserver(15, ReaderStateLambda(this, 3)))
        val status = LiveDataUtils.loadingStatusOf(source)
        appComponents.observerRegistry.observe(status)
        relatedTitles = status
    }

    /**
     * Joins the episodes with their titles and the viewed records. It returns an empty list while
     * either the titles or the viewed data is unset. An episode whose titleId matches no title is
     * skipped. isNew is true only when there is no viewed record for the episode and
     * episode.isViewed is 0; for example, episode 7 with no record of 7 and isViewed 0 is new. The
     * lookups are linear per episode.
     */
    fun buildEpisodeItems(
        list: List<Episode>,
        titles: MediatorLiveData<List<Title>>,
        viewer: MutableLiveData<Resource<List<ViewedEpisode>>>
    ): ArrayList<MagazineEpisodeData> {
        val result = ArrayList<MagazineEpisodeData>()
        val titleList = titles.value ?: return result
        val viewedList = viewer.value?.data ?: return result
        for (episode in list) {
            val title = titleList.firstOrNull { episode.titleId == it.titleId } ?: continue
            val viewedEntry = viewedList.firstOrNull { it.episodeId == episode.episodeId }
            val isNew = viewedEntry == null && episode.isViewed == 0
            result.add(
                MagazineEpisodeData(
                    episode.episodeId,
                    episode,
                    title.titleId,
                    title.titleName,
                    title.thumbnailImageUrl,
                    isNew
                )
            )
        }
        return result
    }

    /**
     * Suspends until the genre list LiveData delivers a value once. Null ids are dropped before
     * the request. The coroutine resumes with the String? that the update lambda passes, and never
     * resumes if the LiveData never emits.
     */
    suspend fun requestMagazines(magazineIds: Array<Int?>): String? = suspendCoroutine<String?> { continuation ->
        LiveDataUtils.observeOnce(
            episodeRepository.loadGenreList(magazineIds.filterNotNull(), true),
            LiveDataUpdateLambda(24, this, continuation)
        )
    }

    /**
     * Undoes what initModel set up, choosing the mode by comicId just as initModel does. The
     * related status is unregistered only if loadRelatedTitles had created it.
     */
    override fun onCleared() {
        appComponents.observerRegistry.removeObservers(viewerPageLoadingStatus)
        if (comicId != null) {
            modelComicLiveData.removeObserver(comicObserver)
        } else {
            modelLiveData.removeObserver(episodeObserver)
        }
        val source = relatedTitles
        if (source != null) {
            appComponents.observerRegistry.removeObservers(source)
        }
    }

    /**
     * In comic mode it loads the model, observes it forever, resets the page count, registers the
     * loading status, and maps the model into the page arrays and comicModelSource into
     * pageAdsLiveData; then it returns early. Episode mode does the same for the episode model,
     * but also makes that model a source of supportSource and leaves pageComicArray and
     * pageEpisodeArray unassigned.
     */
    fun initModel() {
        if (comicId != null) {
            modelComicLiveData = createComicDetailLiveData()
            modelComicLiveData.observeForever(comicObserver)
            // Uses setValue, so initModel must run on the main thread.
            comicPagesSource.value = 0
            val status = LiveDataUtils.loadingStatusOf(modelComicLiveData)
            viewerPageLoadingStatus = status
            appComponents.observerRegistry.observe(status)
            pageComicArray = EnumUtils.map(modelComicLiveData, ResourceMapper(11))
            pageEpisodeArray = EnumUtils.map(modelComicLiveData, ResourceMapper<Array<ComicContents>?>(12))
            pageAdsLiveData = EnumUtils.map(comicModelSource, PageAdsMapper(this, 0))
            return
        }
        modelLiveData = createEpisodeLiveData()
        modelLiveData.observeForever(episodeObserver)
        comicPagesSource.value = 0
        val status = LiveDataUtils.loadingStatusOf(modelLiveData)
        viewerPageLoadingStatus = status
        appComponents.observerRegistry.observe(status)
        supportSource.addSource(modelLiveData, FunctionObserver(15, ReaderStateLambda(this, 1)))
        pageAdsLiveData = EnumUtils.map(episodeModelSource, PageAdsMapper(this, 1))
    }

    abstract fun createEpisodeLiveData(): MutableLiveData<Resource<TitleDetail>>

    /**
     * Loads the episode's viewer data again, for a new deadline and page list; the result holds
     * the loaded data only. isRefreshing is cleared once the load has ended.
     */
    fun refresh(): LiveData<TitleDetail> {
        // Starts a fresh load through the subclass. A MediatorLiveData observes its sources only
        // while it has active observers, so the load is followed, and isRefreshing is cleared,
        // only while the caller observes the result. A load that ends with null data clears
        // isRefreshing but emits nothing.
        val source = createEpisodeLiveData()
        val result = MediatorLiveData<TitleDetail>()
        result.addSource(source) { resource ->
            if (resource.state != LoadState.LOADING) {
                isRefreshing = false
            }
            resource.data?.let { result.value = it }
        }
        return result
    }

    abstract fun createComicDetailLiveData(): MutableLiveData<Resource<ComicViewerData>>

    /**
     * Within a magazine, it finds the current episode in the list and opens the one before it. For
     * example, with the list [4, 9, 12] and the current episode 9, the index is 1, so episode 4
     * opens. At the first episode, or when the current episode is not in the list (-1), it does
     * nothing. Outside a magazine it falls back to openPreviousTitle.
     */
    fun goToPreviousEpisode(owner: LifecycleOwner) {
        val id = magazineId
        if (id != null && id != 0) {
            val episodes = episodeListLiveData.value ?: return
            val index = episodes.indexOfFirst { episodeId == it.episodeId }
            if (index > 0) {
                episodes.getOrNull(index - 1)?.let {
                    ComicViewer.observeEpisode(it.episode, id, owner, isTrialMode, null)
                }
            }
        } else {
            openPreviousTitle()
        }
    }

    /**
     * Opens the episode after the current one in the magazine list. With the list [4, 9, 12] and
     * the current episode 12, the index is 2, getOrNull(3) is null, and nothing opens. Outside a
     * magazine it falls back to openNextTitle.
     */
    fun goToNextEpisode(owner: LifecycleOwner) {
        val id = magazineId
        if (id != null && id != 0) {
            val episodes = episodeListLiveData.value ?: return
            val index = episodes.indexOfFirst { episodeId == it.episodeId }
            if (index >= 0) {
                episodes.getOrNull(index + 1)?.let {
                    ComicViewer.observeEpisode(it.episode, id, owner, isTrialMode, null)
                }
            }
        } else {
            openNextTitle()
        }
    }

    /**
     * A previous comic link wins over a previous episode link. For an episode, the last argument
     * is true when that episode's titleId differs from this titleId. When neither link is set, it
     * does nothing.
     */
    fun openPreviousTitle() {
        val res = previousComicLiveData.value
        if (res != null) {
            ComicViewer.openComicWithViewType(res.code, null, isTrialMode)
            return
        }
        val res2 = previousTitleLiveData.value
        if (res2 != null) {
            val ok = res2.titleId != titleId
            ComicViewer.openComic(res2.episodeId, null, null, isTrialMode, false, TransitionSource.ANY, ok)
        }
    }

    /**
     * Same order as openPreviousTitle: the next comic wins over the next episode, and nothing
     * opens when both are unset.
     */
    fun openNextTitle() {
        val res = nextComicLiveData.value
        if (res != null) {
            ComicViewer.openComicWithViewType(res.comicId, null, isTrialMode)
            return
        }
        val res2 = nextTitleLiveData.value
        if (res2 != null) {
            val ok = res2.titleId != titleId
            ComicViewer.openComic(res2.episodeId, null, null, isTrialMode, false, TransitionSource.ANY, ok)
        }
    }

    fun isTrialViewType(): Boolean {
        return comicViewType == PlanType.TRIAL
    }

    /**
     * Builds the scroll direction map: title, volume or episode, magcategory when non-null, the
     * direction code, titledescriptor unless hidden, and tag. It returns null while the needed
     * model or detail is unset. It has no genrename, volumeway or episodestatus.
     */
    fun buildDirectionParams(direction: ScrollDirection): LinkedHashMap<String, Any?>? {
        val params: LinkedHashMap<String, Any?>
        if (comicId != null) {
            val metadata = modelComicLiveData.value?.data ?: return null
            val detail = comicDetailLiveData.value ?: return null
            params = linkedMapOf<String, Any?>(
                "title" to detail.titleId,
                "volume" to detail.volume
            )
            metadata.magazineCategory?.let {
                params["magcategory"] = it
            }
        } else {
            val item = modelLiveData.value?.data ?: return null
            val filePage = episodeLiveData.value ?: return null
            params = linkedMapOf<String, Any?>(
                "title" to filePage.titleId,
                "episode" to episodeId
            )
            item.magazineCategory?.let {
                params["magcategory"] = it
            }
        }
        params["direction"] = direction.code
        if (!isTitleDescriptorHidden()) {
            params["titledescriptor"] = getTitleDescriptor() ?: ""
        }
        params["tag"] = tagList.joinToString(",")
        return params
    }

    /**
     * Trial view types never save a position. Page indexes count the video ads first: with 2 video
     * ads, viewer page 5 matches the comic page whose index is 3. If no page matches (an ad page,
     * or pages not loaded yet), the viewing state is marked as not viewing; otherwise the raw
     * viewer index is saved with the comic id.
     */
    fun openComicPage(page: Int) {
        if (isTrialViewType()) {
            return
        }
        val detail = comicDetailLiveData.value ?: return
        // Advertisement pages come before the comic pages in the page index (the video ads; the
        // still ads follow the pages).
        val adCount = adsBundleLiveData.value?.videoAdvertisements?.size ?: 0
        // Reads pageComicArray, which only comic-mode initModel assigns.
        val comicPage = pageComicArray.value?.firstOrNull { it.index + adCount == page }
        if (comicPage == null) {
            ViewingStateRepository.markNotViewing()
        } else {
            val clients = BookmarkStatus(true, null, null, detail.comicId, page, detail.badge, null, isTrialMode)
            ViewingStateRepository.saveViewingState(clients)
        }
    }

    /**
     * Uses the same ad offset as openComicPage, but has no trial check. It saves the episode id,
     * magazineId, badge and rental finish time, or marks the state as not viewing when no episode
     * page matches.
     */
    fun openEpisodePage(page: Int) {
        val summary = episodeLiveData.value ?: return
        // Advertisement pages come before the episode pages in the page index (the video ads; the
        // still ads follow the pages).
        val adCount = adsBundleLiveData.value?.videoAdvertisements?.size ?: 0
        val episodePage = episodePagesLiveData.value?.firstOrNull { it.index + adCount == page }
        if (episodePage == null) {
            ViewingStateRepository.markNotViewing()
        } else {
            val clients = BookmarkStatus(
                true,
                summary.episodeId,
                magazineId,
                null,
                page,
                summary.badge,
                summary.rentalFinishTime,
                isTrialMode
            )
            ViewingStateRepository.saveViewingState(clients)
        }
    }

    /**
     * Does nothing until share info is present.
     */
    open fun shareTitle() {
        val share = titleShareSource.value
        if (share != null) {
            ShareDialogs.share(appComponents.shareRequest, share)
        }
    }

    /**
     * Does nothing until a support state is present; the points default to 0 when unset. Besides
     * feeding the popup data into supportSource, it writes an EpisodeSupportStatus record with
     * status 2 for this episode and title right away, without waiting for the popup data to load.
     */
    open fun loadSupportStatus() {
        val state = supportLiveData.value ?: return
        val points = pointsLiveData.value ?: 0
        val source = SupportPopupHub.createSupportData(state, titleId, episodeId, points, true)
        supportSource.addSource(source, FunctionObserver(15, ReaderStateLambda(this, 4)))
        val supportStatus = EpisodeSupportStatus()
        supportStatus.episodeId = episodeId
        supportStatus.titleId = titleId
        supportStatus.supportStatus = 2
        episodeRepository.updateEpisode(supportStatus, appContext)
    }
}
