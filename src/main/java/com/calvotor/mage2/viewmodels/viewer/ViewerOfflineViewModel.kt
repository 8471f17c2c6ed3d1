/*
 * Wires the shared viewer model to local data: the page is loaded with isOffline set to true and
 * no forced master mode. Favorite, support, share, bookmark and finished-reading actions do
 * nothing here. Magazines are requested only when the loaded page carries a magazine id. The
 * nested Factory lets ViewModelProvider build the model with its episode and magazine arguments.
 */
package com.calvotor.mage2.viewmodels.viewer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.generated.model.Magazine
import app.comic.model.ForceMasterMode as ForceMaster
import app.core.main.data.entity.ViewerEntity as ViewerPageEntity
import app.state.Resource
import app.purchase.TransitionSource

class ViewerOfflineViewModel(
    application: Application,
    episodeId: Int,
    magazineId: Int?,
    isOfflineViewerPrioritized: Boolean,
    transitionSource: TransitionSource
) : ViewerViewModel(
        application,
        episodeId,
        magazineId,
        isOfflineViewerPrioritized,
        transitionSource
    ) {
    /**
     * Runs initialize() once per instance, at construction, after the ViewerViewModel constructor
     * has finished.
     */
    init {
        initialize()
    }

    override fun getViewerPage(): LiveData<Resource<ViewerPageEntity>> {
        // A null magazineId is sent as 0, and ForceMaster.NONE is passed every time.
        return repo.getViewerEntity(episodeId, magazineId ?: 0, isOffline, ForceMaster.NONE)
    }

    override fun onFavoriteClicked() {
        // Nothing to do in offline viewer
    }

    override fun onSupportClicked() {
        // Nothing to do in offline viewer
    }

    override fun onShareClicked() {
        // Nothing to do in offline viewer
    }

    override fun saveBookmark(page: Int) {
        // Nothing to do in offline viewer
    }

    override fun removeBookmark() {
        // Nothing to do in offline viewer
    }

    override fun onFinishedReadEpisode() {
        // Nothing to do in offline viewer
    }

    /**
     * The magazine id comes from the loaded page entity, not from the constructor argument.
     */
    override fun getMagazinesFromViewerResponse(entity: ViewerPageEntity): LiveData<Resource<List<Magazine>>> {
        return entity.magazineId?.let { mId ->
            repo.getMagazines(magazineIds = intArrayOf(mId), isOffline = isOffline)
        } ?: run {
            // When the entity has no magazine id, this returns a fresh MutableLiveData with no
            // value set, so observers get nothing.
            MutableLiveData()
        }
    }

    /**
     * Passed to both repository calls in this class.
     */
    override val isOffline = true

    /**
     * Only the application and episode id are required; the others default to no magazine, not
     * prioritized and TransitionSource.ANY.
     */
    class Factory(
        private val application: Application,
        private val id: Int,
        private val magazineId: Int? = null,
        private val isOfflineViewerPrioritized: Boolean = false,
        private val transitionSource: TransitionSource = TransitionSource.ANY
    ) : ViewModelProvider.AndroidViewModelFactory(application) {

        /**
         * Builds a ViewerOfflineViewModel whatever modelClass is asked for, so the unchecked cast
         * only holds when this class or a supertype is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ViewerOfflineViewModel(
                application,
                id,
                magazineId,
                isOfflineViewerPrioritized,
                transitionSource
            ) as T
        }
    }
}
