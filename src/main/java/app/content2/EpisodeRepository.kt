/*
 * Gives screens their episode, title, genre, magazine, ticket and viewer data as LiveData of
 * Resource, through three routes. Room work is done by coroutine objects launched with
 * Dispatchers.IO on the application's scope. Server calls go through NetworkManager.request with a
 * mapping from response to result. Cached reads are handed to a DatabaseProvider database together
 * with a loader object. Returned LiveData objects come back at once and are filled later by that
 * work, except a cached genre hit, which returns finished. Stores, caches, genres and selection
 * states are shared and rebuilt together by reset().
 */
package app.content2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback2.DispatchLambda
import app.comic.model.ComicViewerData
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.comic.model.TitleDetail
import app.core.common.data.local.DatabaseProvider
import app.evdanor.model.EvdaNorOptions
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow
import com.calvotor.mage2.model.sqlite.entity.SortUpdateRequest
import app.sort.SortOrder
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import app.navigation.ViewerActionHandler
import app.purchase.SwitchLambda
import app.integrity.Resettable
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.core.main.data.entity.FinishData
import app.core.main.data.entity.ViewerEntity
import androidx.lifecycle.map
import com.calvotor.mage2.generated.model.GetViewerFinishResponse
import com.calvotor.mage2.generated.model.GetViewerLastpageResponse
import app.viewer3.ViewerBinding
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.api.GenreApi
import com.calvotor.mage2.generated.api.MagazineApi
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import com.calvotor.mage2.generated.model.GetMagazineCategoryListResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.GetTitleListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.model.sqlite.entity.TitleEntity
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Resetting through Resettable replaces the objects below rather than clearing them, so code
 * holding an old store or cache keeps using the old instance.
 */
class EpisodeRepository : Resettable {

    /**
     * loadGenreList answers from this list only when it holds every requested id.
     */
    var genres: MutableList<Genre> = ArrayList()

    /** The latest released comics that the boot response sent. */
    var comicList: List<com.calvotor.mage2.generated.model.LatestReleaseComic>? = null
    /**
     * These four are lateinit yet always set, because init calls reset() before any method can
     * run. Both stores are built with a reference back to this repository.
     */
    lateinit var episodeStore: TitleDataSource
    /**
     * The source for loadPage and observeEpisodes. loadPage reads the current instance once per
     * call.
     */
    lateinit var contentStore: ViewerRepository
    /**
     * Handed to both the cached and the network path of loadEpisodeList.
     */
    lateinit var listCache: ViewerBinding
    lateinit var pageCache: ViewerBinding

    /** The bulk-buy selections saved for a title: of its volumes, and of its episodes. */
    var selectionState = SelectionState()
    var evdaNorState = SelectionState()

    init {
        reset()
    }

    /**
     * Replaces both stores, both caches and both selection states with new objects. The new stores
     * receive this same repository.
     */
    override fun reset() {
        episodeStore = TitleDataSource(this)
        contentStore = ViewerRepository(this)

        pageCache = ViewerBinding(12)
        listCache = ViewerBinding(11)
        // Emptied in place rather than reassigned, unlike the other fields here, so every holder
        // of this list reference sees it emptied.
        genres.clear()
        selectionState = SelectionState()
        evdaNorState = SelectionState()
    }

    /**
     * Resolves the persistent database on the calling thread, then runs ViewedEpisodeCheck on
     * Dispatchers.IO with the result LiveData. No LOADING value is set first, so the LiveData
     * starts with no value. loadEpisodes, loadEpisodeSummaries, loadTitle and loadViewedEpisodes
     * follow the same shape.
     */
    fun loadGenres(context: Context): MutableLiveData<Resource<List<Genre>>> {
        val result = MutableLiveData<Resource<List<Genre>>>()
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        // The cast lets the coroutine object be invoked as a suspend lambda with the launched
        // scope as its receiver. The launch uses the application's scope, not the caller's.
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (ViewedEpisodeCheck(database, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadEpisodes(titleId: Int, context: Context): MutableLiveData<Resource<EpisodeItem>> {
        val result = MutableLiveData<Resource<EpisodeItem>>()
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (FetchTitleIntoLiveData(database, titleId, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadEpisodeSummaries(titleId: Int, context: Context): MutableLiveData<Resource<List<EpisodeItem>>> {
        val result = MutableLiveData<Resource<List<EpisodeItem>>>()
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (ViewedComicQuery(database, titleId, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadEpisodeList(
        titleId: Int,
        viewType: PlanType,
        fromCache: Boolean,
        forceMaster: ForceMasterMode
    ): MutableLiveData<Resource<ComicViewerData>> {
        // Copied into a local first, so a reset() during the request does not swap the cache that
        // this call works with.
        val cache = listCache
        val result = MutableLiveData<Resource<ComicViewerData>>()
        // With fromCache, the parameters database runs ComicViewerLoader; otherwise the server is
        // asked through ComicViewerCall and DispatchLambda gets the same cache. viewType and
        // forceMaster are used only on the network path.
        if (fromCache) {
            DatabaseProvider.parameters(null).query(result, ComicViewerLoader(titleId, cache))
        } else {
            NetworkManager.request(
                ComicViewerCall(titleId, viewType, forceMaster, null),
                DispatchLambda(28, viewType, cache),
                result
            )
        }
        return result
    }

    /**
     * The server's titles of [titleIds]. Offline, a failed request is not told in the error
     * dialog.
     */
    @Suppress("UNCHECKED_CAST")
    fun getTitleList(titleIds: IntArray, offline: Boolean = false): LiveData<Resource<List<Title>?>> =
        NetworkManager.request<GetTitleListResponse>(
            { TitleApi().getTitleDetail(titleIds.toTypedArray()) },
            { it.titleList.toList() },
            silent = offline
        ) as LiveData<Resource<List<Title>?>>

    /** The support status rows that this device stored for the episode. */
    fun loadTitle(episodeId: Int, context: Context): MutableLiveData<Resource<List<EpisodeSupportStatus>>> {
        val result = MutableLiveData<Resource<List<EpisodeSupportStatus>>>()
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (AssetLinks(database, episodeId, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadViewedEpisodes(context: Context, ids: List<Int>): MutableLiveData<Resource<List<ViewedEpisode>>> {
        val result = MutableLiveData<Resource<List<ViewedEpisode>>>()
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (ViewedEpisodesByIds(database, ids, 500, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    /**
     * Example: with genres holding ids 1, 2 and 3, a request for [3, 1] answers at once with
     * genres 3 then 1, while [2, 5] misses 5 and goes to the server. An empty id list builds an
     * empty selection, which also goes to the server.
     */
    fun loadGenreList(ids: List<Number>, fromCache: Boolean): MutableLiveData<Resource<List<Genre>>> {
        if (fromCache) {
            // The cached genres are only used when every requested id is known
            val cached = genres.takeIf { it.isNotEmpty() }?.let { genreList ->
                val selected = arrayListOf<Genre>()
                // Keyed by genreId. If genres holds two entries with one id, the later entry wins.
                val genresById = genreList.associateBy { it.genreId }
                for (id in ids) {
                    // Each Number is narrowed with toInt, so ids are compared as Int whatever
                    // numeric type the caller passed.
                    val key = id.toInt()
                    if (key in genresById.keys) {
                        // A duplicate id is added once per occurrence, and the result follows the
                        // order of ids, not of genres.
                        genresById[key]?.let { selected += it }
                    } else {
                        // Leaves the let block with null on the first unknown id and drops any
                        // genres collected so far.
                        return@let null
                    }
                }
                selected
            }
            if (cached != null && cached.isNotEmpty()) {
                // Set through the constructor, so the value is already present when anyone
                // observes, and this path has no LOADING step.
                return MutableLiveData(Resource(LoadState.SUCCESS, cached, null))
            }
        }
        // The network path, also taken whenever fromCache is false. The ids go to the server as an
        // Int array, and SwitchLambda is built with this repository.
        val result = MutableLiveData<Resource<List<Genre>>>()
        NetworkManager.request(
            { GenreApi().getGenreList(ids.map { it.toInt() }.toTypedArray()) },
            SwitchLambda(this, 27),
            result
        )
        return result
    }

    fun loadTitleDetail(titleId: Int, context: Context): MutableLiveData<Resource<List<Any>>> {
        val result = MutableLiveData<Resource<List<Any>>>()
        // postValue delivers LOADING to the main thread later. If the coroutine posts its own
        // value before that delivery, LiveData keeps only the last posted value, so observers may
        // never see LOADING. loadEpisodesByFilter, loadLatestEpisode and loadTickets start the
        // same way.
        result.postValue(Resource(LoadState.LOADING, null, null))
        // Unlike the earlier loaders, this coroutine object gets the Context rather than a
        // resolved database.
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (LoadSortedListCoroutine(context, titleId, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadEpisodesByFilter(
        titleId: Int,
        sort: SortOrder,
        context: Context
    ): MutableLiveData<Resource<EpisodeSortRow>> {
        val result = MutableLiveData<Resource<EpisodeSortRow>>()
        result.postValue(Resource(LoadState.LOADING, null, null))
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (LoadTitleEpisodeSortCoroutine(context, titleId, result, sort, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadLatestEpisode(titleId: Int): MutableLiveData<Resource<SortUpdateRequest>> {
        val result = MutableLiveData<Resource<SortUpdateRequest>>()
        result.postValue(Resource(LoadState.LOADING, null, null))
        // TitleComicSortQuery receives neither a Context nor a database.
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (TitleComicSortQuery(titleId, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadTickets(context: Context): MutableLiveData<Resource<List<TitleTicketStatus>>> {
        val result = MutableLiveData<Resource<List<TitleTicketStatus>>>()
        result.postValue(Resource(LoadState.LOADING, null, null))
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (LoadPersistedListCoroutine(context, result, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        return result
    }

    fun loadPage(titleId: Int, page: Int, fromCache: Boolean, forceMaster: ForceMasterMode): MutableLiveData<Resource<TitleDetail>> {
        // Captured now, so a reset() during the call does not change which store it uses.
        val store = contentStore
        val result = MutableLiveData<Resource<TitleDetail>>()
        // On the cached path, the parameters database runs ViewerActionHandler. On the network
        // path, FetchEpisodeViewer asks for the page and ViewerResponseHandler gets the same
        // store. page is used only on the network path.
        if (fromCache) {
            DatabaseProvider.parameters(null).query(result, ViewerActionHandler(titleId, store, 5))
        } else {
            NetworkManager.request(
                FetchEpisodeViewer(titleId, page, forceMaster, null),
                ViewerResponseHandler(store, 0),
                result
            )
        }
        return result
    }

    /**
     * Fire-and-forget: nothing is returned, so a caller cannot observe when the write finishes or
     * whether it failed. markViewed, updateTicketStatus, loadEpisodesSorted, loadSeriesSorted and
     * registerViewerEpisodeFinished behave the same way.
     */
    fun updateEpisode(episode: EpisodeSupportStatus, context: Context) {
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (SaveTitleRecord(database, episode, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }

    fun markViewed(episodeId: Int, titleId: Int, timestamp: Long, context: Context) {
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (SaveTimedRecord(database, episodeId, titleId, timestamp, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }

    fun observeEpisodes(titleId: Int, forceMaster: ForceMasterMode): LiveData<*> {
        // Delegates to the current contentStore. The element type of the returned LiveData is left
        // open, so callers must cast it.
        return contentStore.loadFromSource(titleId, false, forceMaster, null)
    }

    fun updateTicketStatus(ticketStatus: TitleTicketStatus, context: Context) {
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (DatabaseSyncCoroutine(context, ticketStatus, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }

    fun loadEpisodesSorted(titleId: Int, sortType: EvdaNorOptions, context: Context) {
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (UpdateSortCoroutine(context, titleId, sortType, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }

    fun loadSeriesSorted(titleId: Int, sort: SortOrder, context: Context) {
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (SaveIntegerPairCoroutine(context, titleId, sort, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }

    /**
     * The episodes of [episodeIds]: offline the ones stored on this device (ids with no stored row
     * are left out), else the server's.
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodes(episodeIds: IntArray, isOffline: Boolean = false): LiveData<Resource<List<Episode>>> =
        if (isOffline) {
            // Offline, the DatabaseProvider database runs RoomIdQueryLambda. getMagazines uses the
            // same class with a different second argument.
            DatabaseProvider.getDatabase(null).query<Resource<List<Episode>>>(null, RoomIdQueryLambda(episodeIds, 1))
        } else {
            // The mapping lambda turns the response's episode list into a List. The cast to the
            // declared LiveData type is unchecked.
            NetworkManager.request<GetEpisodeListResponse>(
                { EpisodeApi().getEpisodeDetail(episodeIds.toTypedArray(), 0) },
                { it.episodeList.toList() }
            ) as LiveData<Resource<List<Episode>>>
        }

    /**
     * The magazines of [magazineIds]: offline the ones stored on this device (ids with no stored
     * row are left out), else the server's.
     */
    @Suppress("UNCHECKED_CAST")
    fun getMagazines(magazineIds: IntArray, isOffline: Boolean = false): LiveData<Resource<List<Magazine>>> =
        if (isOffline) {
            DatabaseProvider.getDatabase(null).query<Resource<List<Magazine>>>(null, RoomIdQueryLambda(magazineIds, 2))
        } else {
            NetworkManager.request<GetMagazineListResponse>(
                { MagazineApi().getMagazineList(0, magazineIds.toTypedArray(), magazineIds.size, 0, "desc", 0) },
                { it.magazineList.toList() }
            ) as LiveData<Resource<List<Magazine>>>
        }

    /** The server's magazine categories, [limit] from [offset]. Offline, a failure is not told in the error dialog. */
    @Suppress("UNCHECKED_CAST")
    fun getMagazineCategories(limit: Int, offset: Int, isOffline: Boolean = false): LiveData<Resource<List<MagazineCategory>>> =
        NetworkManager.request<GetMagazineCategoryListResponse>(
            { MagazineApi().getMagazineCategoryList(limit, offset) },
            { it.magazineCategoryList.toList() },
            silent = isOffline
        ) as LiveData<Resource<List<MagazineCategory>>>

    /**
     * Deletes the titles, magazines, magazine categories, comics and viewer answers stored for
     * offline reading; the LiveData goes from LOADING to SUCCESS once they are gone.
     */
    fun deleteAllLocalBibliography(): LiveData<Resource<Unit>> {
        // Built with LOADING as its initial value through the constructor, so, unlike with
        // postValue, that value is visible at once to any observer.
        val result = MutableLiveData<Resource<Unit>>(Resource(LoadState.LOADING, null, null))
        val database = DatabaseProvider.getDatabase(null).database
        // Runs on Room's query executor, off the calling thread. SwitchLambda gets the LiveData
        // and is then invoked with the database.
        database.queryExecutor.execute { SwitchLambda(result, 26).invoke(database) }
        return result
    }
    /** The viewer's answer for an episode: offline the one stored on this device, else the server's. */
    fun getViewerEntity(episodeId: Int, magazineId: Int, isOffline: Boolean, forceMaster: ForceMasterMode): LiveData<Resource<ViewerEntity>> =
        loadPage(episodeId, magazineId, isOffline, forceMaster).map { Resource(it.status, it.data?.let(ViewerEntity::from), it.message) }

    /** What reading the episode through earned (GET /episode/viewer/finish). */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeFinishData(episodeId: Int): LiveData<Resource<FinishData>> =
        NetworkManager.request<GetViewerFinishResponse>(
            { EpisodeApi().getViewerFinish(episodeId) },
            { FinishData.from(it) }
        ) as LiveData<Resource<FinishData>>

    /** The descriptor ids of the episode's title (GET /episode/viewer/lastpage). */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeTitleDescriptor(episodeId: Int): LiveData<Resource<Array<Int>>> =
        NetworkManager.request<GetViewerLastpageResponse>(
            { EpisodeApi().getViewerLastpage(episodeId) },
            { it.descriptorIdList ?: emptyArray<Int>() }
        ) as LiveData<Resource<Array<Int>>>

    /** Stores that the episode was read to its last page; fire-and-forget, as markViewed. */
    fun registerViewerEpisodeFinished(episodeId: Int, titleId: Int, timestamp: Long, context: Context) {
        val database: PersistentDatabase = DatabaseProvider.persistent(context).database
        // Same shape as markViewed, except that the write goes through SaveTimedRecordWithType.
        MageApplication.getInstance().appScope.launch(Dispatchers.IO) {
            (SaveTimedRecordWithType(database, episodeId, titleId, timestamp, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }
}
