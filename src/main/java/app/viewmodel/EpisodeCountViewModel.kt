/*
 * Loads comic reservations for the episode id and hands each response to one mediator, which
 * comicReservationList shows as a list. Construction calls refresh(true, false) once. Each later
 * call sends a new request, optionally lets the observer registry watch it, and adds the response
 * as a new mediator source whose values go to ViewerActionLambda.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import app.content2.AutoObserverRegistry
import app.content2.EpisodeRepository
import app.content2.FetchComicReservationList
import app.content2.ResponseMapper2
import app.purchase.FunctionObserver
import app.state.NetworkManager
import app.ui.components.ViewerActionLambda
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.app.MageApplication

class EpisodeCountViewModel(val episodeId: String) : ViewModel() {

    val repo: EpisodeRepository

    val extension: AutoObserverRegistry

    /**
     * Must run before the init block that calls refresh, because refresh uses extension; the
     * mediator that refresh fills is declared in between and is also ready by then.
     */
    init {
        val appComponents = MageApplication.getInstance().appContainer
        repo = appComponents.episodeRepository
        extension = appComponents.observerRegistry
    }

    val _episodeCounts: MediatorLiveData<Any?> = MediatorLiveData()

    val episodeCounts = _episodeCounts

    /** The reserved comics loaded so far, as the schedule screen shows them. */
    @Suppress("UNCHECKED_CAST")
    val comicReservationList: LiveData<List<ComicReservation>>
        get() = _episodeCounts as LiveData<List<ComicReservation>>

    /**
     * While this is false, refresh returns at once and requests nothing.
     */
    var isViewModelInit = true

    init {
        refresh(true, false)
    }

    /**
     * Example: holding 20 reservations, refresh(false, true) requests from offset 20 and adds no
     * loading mediator, while refresh(true, false) requests from 0. A null current value also
     * gives 0.
     */
    fun refresh(needFetchLoadAble: Boolean, needCompareWithPreviousRequest: Boolean) {
        if (!isViewModelInit) return

        // When appending, the request starts after the entries already loaded
        val preEpisodeCountSet = if (needCompareWithPreviousRequest) {
            (episodeCounts.value as List<*>?)?.size ?: 0
        } else {
            0
        }

        // Each call makes a new holder, so every request becomes its own source of _episodeCounts.
        val data = MutableLiveData<Any?>()
        NetworkManager.request(
            FetchComicReservationList(preEpisodeCountSet, episodeId, null),
            ResponseMapper2.COMIC_RESERVATION_LIST,
            data
        )

        if (needFetchLoadAble) {
            val loadingLiveData = LiveDataUtils.toMediator(data)
            extension.observe(loadingLiveData)
        }

        val viewerAction = ViewerActionLambda(this, data, needCompareWithPreviousRequest, 2)
        _episodeCounts.addSource(data, FunctionObserver({ viewerAction(it) }, 13))
    }
}
