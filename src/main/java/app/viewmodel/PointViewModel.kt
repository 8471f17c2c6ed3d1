/*
 * Holds the point screen's state: the point response as LiveData, the episode sort order, and
 * Compose state for the list's items, scroll state and selection.
 */
package app.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.content2.AutoObserverRegistry
import app.content2.EpisodeRepository
import app.sort.SortOrder
import app.ui.titledetail.ListScrollState
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetPointResponse

class PointViewModel(application: Application) : AndroidViewModel(application) {

    val repository: EpisodeRepository = MageApplication.mageApplication.appContainer.episodeRepository
    val prefs: AutoObserverRegistry = MageApplication.mageApplication.appContainer.autoObserverRegistry
    private val pointLiveData: MutableLiveData<GetPointResponse?> = MutableLiveData()

    /**
     * This is the same instance as pointLiveData, so a value set through point reaches observers
     * of either name.
     */
    val point: MutableLiveData<GetPointResponse?> = pointLiveData

    /** The episode order of the list, from the title's saved sort setting. */
    val sortOrder = MutableLiveData<SortOrder>()

    val scrollItems = mutableStateListOf<Any>()
    val scrollState = mutableStateOf(ListScrollState.SCROLLING)
    /**
     * Starts at -1, which is not a valid list index.
     */
    val selectedIndex = mutableStateOf(-1)

}
