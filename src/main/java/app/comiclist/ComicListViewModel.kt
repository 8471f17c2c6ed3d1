/*
 * Holds the state of a paged comic and episode list and loads each page from the local database or
 * over the network, depending on localMode. Each load call builds a request LiveData, can register
 * it with the tracker, and attaches it to comics or episodes through a LoadResultHandler. That
 * handler merges the result and detaches the source once the request leaves LOADING. Compose state
 * holds the sort orders, selections and collected ids.
 */
package app.comiclist

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.capi.LiveDataUtils
import app.comic.model.ReleaseDateSort
import app.comic.model.ReleaseDateSortOption
import app.content2.AppLaunchHelper
import app.content2.AutoObserverRegistry
import app.content2.ApiResponseHandler
import app.content2.ComicListQuery
import app.content2.EpisodeListQuery
import app.content2.EpisodeQuery
import app.content2.EpisodeRepository
import app.core.common.data.local.DatabaseProvider
import app.navigation.ViewerActionHandler
import app.search.FunctionObserver
import app.comparator.IconIdComparator
import app.state.NetworkManager
import com.facebook.appevents.EnumUtils
import com.facebook.appevents.ValueMapper
import com.calvotor.mage2.app.MageApplication
import kotlin.math.floor

class ComicListViewModel(
	application: MageApplication,
	val pageSize: Int,
	val localMode: Boolean,
) : AndroidViewModel(application) {
	/**
	 * When nonzero, append loads are refused; non-append loads use it to size the first request.
	 */
	var comicPage = 0
	var episodePage = 0

	val tracker: AutoObserverRegistry = MageApplication.getInstance().repositories.tracker
	val comicRepository: EpisodeRepository = MageApplication.getInstance().repositories.comicRepository
	val episodeRepository: AppLaunchHelper = MageApplication.getInstance().repositories.episodeRepository
	val comics: MediatorLiveData<List<Any?>?> = MediatorLiveData<List<Any?>?>()
	val episodes: MediatorLiveData<List<Any?>?> = MediatorLiveData<List<Any?>?>()
	/**
	 * Set to 1 by LoadResultHandler when a non-append comics load returns no items; read through
	 * getPage.
	 */
	val pageState = mutableStateOf(0)
	val selection = mutableStateOf<Any?>(null)
	val comicSort = mutableStateOf<ReleaseDateSortOption>(ReleaseDateSortOption.RELEASE_DATE_DESC)
	val episodeSort = mutableStateOf<ReleaseDateSort>(ReleaseDateSort.RELEASE_DATE_DESC)
	val episodeIds = mutableStateListOf<Int>()
	val comicIds = mutableStateListOf<Int>()
	val comicSelection = mutableStateListOf<Any?>()
	val episodeSelection = mutableStateListOf<Any?>()
	val comicsView: LiveData<Any?> = EnumUtils.map(comics, ValueMapper(18))
	/**
	 * ComicGroupMapper posts each loaded list here, merged into what it already holds; reset
	 * clears it.
	 */
	val pendingLoad = MutableLiveData<List<Any?>?>()
	val episodesView: LiveData<Any?> = EnumUtils.map(episodes, ValueMapper(18))
	/**
	 * first turns true when a comics load finishes and second when an episodes load finishes; each
	 * handler keeps the other half as it was.
	 */
	var loadFlags = MutableLiveData<Pair<Boolean, Boolean>>()

	init {
		EnumUtils.map(episodes, ComicGroupMapper(this, 1))
	}

	fun loadEpisodes(track: Boolean, append: Boolean) {
		if (append && episodePage != 0) return
		// Appending starts after what is already loaded, so a list of 100 items asks for items
		// from offset 100.
		val skip = if (append) (episodes.value?.size ?: 0) else 0
		// Non-append loads round 100 + page down to a hundred: page 0 takes 100, and page 250
		// takes 300 (350 / 100 = 3.5, truncated to 3).
		val take = if (append) 100 else ((floor(100 + episodePage.toDouble()) / 100).toInt() * 100)
		val sort = episodeSort.value
		val repo = episodeRepository
		val request: LiveData<*> = if (localMode) {
			val comparator: java.util.Comparator<Any?> =
				if (sort == ReleaseDateSort.RELEASE_DATE_ASC)
					IconIdComparator(13)
				else
					IconIdComparator(14)
			val database = DatabaseProvider.getDatabase(null)
			database.query<Any?>(null, ViewerActionHandler(pageSize, comparator, 6))
		} else {
			repo.javaClass.let {
				NetworkManager.debugMode
				NetworkManager.request(EpisodeListQuery(pageSize, take, skip, sort), ApiResponseHandler.bookshelfComics)
			}
		}
		if (track) {
			// With tracking on, the same request is wrapped in a mediator so that the tracker
			// observes it as well.
			val mediator = LiveDataUtils.asMediator(request)
			tracker.observe(mediator)
		}
		val handler = LoadResultHandler(this, request, append, 0)
		// The source stays attached until LoadResultHandler sees a non-LOADING Resource and
		// removes it.
		episodes.addSource(request, FunctionObserver(13, handler))
	}

	fun getPage(): Int = pageState.value

	fun loadComics(track: Boolean, append: Boolean) {
		if (append && comicPage != 0) return
		val skip = if (append) (comics.value?.size ?: 0) else 0
		val take = if (append) 100 else ((floor(100 + comicPage.toDouble()) / 100).toInt() * 100)
		val sort = comicSort.value
		episodeRepository.javaClass.let {
			val request: LiveData<*> = if (localMode) {
				DatabaseProvider.getDatabase(null).query<Any?>(null, EpisodeQuery(pageSize, skip, take, sort))
			} else {
				NetworkManager.debugMode
				NetworkManager.request(ComicListQuery(pageSize, take, skip, sort), ApiResponseHandler.purchasedEpisodes)
			}
			if (track) {
				val mediator = LiveDataUtils.asMediator(request)
				tracker.observe(mediator)
			}
			val handler = LoadResultHandler(this, request, append, 1)
			comics.addSource(request, FunctionObserver(13, handler))
		}
	}

	/**
	 * Must run on the main thread because it uses setValue; it clears comics, pendingLoad and
	 * episodeIds, then reloads comics from the start with tracking on.
	 */
	fun reset() {
		comics.value = null
		pendingLoad.value = null
		episodeIds.clear()
		loadComics(true, false)
	}
}
