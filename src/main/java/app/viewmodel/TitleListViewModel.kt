package app.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.capi.LiveDataUtils
import app.content2.AutoObserverRegistry
import app.content2.EpisodeRepository
import app.content2.LiveDataUpdateLambda
import app.content2.TitlePinRepository
import app.content2.ViewedListQuery
import app.core.common.data.local.DatabaseProvider
import app.purchase.FunctionObserver
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.FavoriteEntry
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The title lists come from ComposeStateViewModel.
 */
open class TitleListViewModel : ComposeStateViewModel() {
    val titleRepository: TitlePinRepository = MageApplication.mageApplication.appContainer.titlePinRepository
    private val repository: EpisodeRepository = MageApplication.mageApplication.appContainer.episodeRepository
    val prefs: AutoObserverRegistry = MageApplication.mageApplication.appContainer.autoObserverRegistry
    val favoriteTitles = items as SnapshotStateList<FavoriteTitle>
    val titles = selectedItems as SnapshotStateList<Title>
    val lastViewedList = pendingItems as SnapshotStateList<ReadStatus>

    /** Limits and counts of the last favorite list response. */
    val maxPinNum = mutableIntStateOf(0)
    val maxFavoriteNum = mutableIntStateOf(0)

    /** Set once a favorite list load asked to be told of its end. */
    val favoriteLoaded = mutableStateOf(false)
    val loadingLiveData = MediatorLiveData<List<FavoriteEntry>?>()
    val resultLiveData = loadingLiveData
    val selectedTab = mutableIntStateOf(0)

    /** Set to have the favorite list scroll back to its top; cleared once the scroll is done. */
    val scrollToTopRequested = mutableStateOf(false)

    /**
     * Runs after the property initializers above, so loadingLiveData already exists when
     * loadTitles reaches observeData.
     */
    init {

        loadTitles()
    }

    fun loadTitles(): MutableLiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>().apply {
            // Starts as LOADING so observers see that state before the query posts its result.
            value = Resource(LoadState.LOADING, null, null)
        }
        val database = DatabaseProvider.getInstance(MageApplication.mageApplication).persistentDatabase as PersistentDatabase
        MageApplication.mageApplication.applicationScope.launch(
            Dispatchers.IO,
            block = ViewedListQuery(database, data, null) as suspend CoroutineScope.() -> Unit
        )
        observeData(data)
        return data
    }

    fun observeData(liveData: MutableLiveData<out Resource<*>>) {
        // Removed first because MediatorLiveData throws when a source is added again with a
        // different observer, and every call builds a new FunctionObserver.
        loadingLiveData.removeSource(liveData)
        loadingLiveData.addSource(
            liveData,
            FunctionObserver(
                LiveDataUpdateLambda(7, this, liveData),
                11
            )
        )
    }

    open fun getFavoriteList(): List<FavoriteTitle> = favoriteTitles

    open fun getLastViewedList(): List<ReadStatus> = lastViewedList

    /**
     * The titles' last viewed rows of this device (when each title's detail was last opened), read
     * off the main thread. Emits once the rows are in; the favorite rows compare their update dates
     * with them.
     */
    open fun getDownloads(): LiveData<List<ReadStatus>> {
        val rows = MutableLiveData<Any?>()
        val database = DatabaseProvider.getInstance(MageApplication.mageApplication).persistentDatabase as PersistentDatabase
        MageApplication.mageApplication.applicationScope.launch(
            Dispatchers.IO,
            block = TitleWeeklyQuery(database, rows, null)
        )
        return rows.map { (it as Resource<List<ReadStatus>>).data.orEmpty() }
    }
}
