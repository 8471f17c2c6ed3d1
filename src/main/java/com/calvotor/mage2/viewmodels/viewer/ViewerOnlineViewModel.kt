/*
 * Wires the shared viewer model to the network side: the page is loaded with isOffline set to
 * false. The ForceMaster mode is given when the model is built and is passed through on every page
 * request. The nested Factory carries these arguments to ViewModelProvider.
 */
package com.calvotor.mage2.viewmodels.viewer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comic.model.ForceMasterMode as ForceMaster
import app.core.main.data.entity.ViewerEntity as ViewerPageEntity
import app.state.Resource
import app.purchase.TransitionSource

class ViewerOnlineViewModel(
    application: Application,
    episodeId: Int,
    magazineId: Int?,
    isOfflineViewerPrioritized: Boolean,
    transitionSource: TransitionSource,
    private val forceMaster: ForceMaster
) : ViewerViewModel(
        application,
        episodeId,
        magazineId,
        isOfflineViewerPrioritized,
        transitionSource
    ) {
    init {
        initialize()
    }

    override fun getViewerPage(): LiveData<Resource<ViewerPageEntity>> {
        // A null magazineId is sent as 0.
        return repo.getViewerEntity(episodeId, magazineId ?: 0, isOffline, forceMaster)
    }

    override val isOffline = false

    /**
     * Matches the offline factory's defaults, with forceMaster also defaulting to
     * ForceMaster.NONE.
     */
    class Factory(
        private val application: Application,
        private val id: Int,
        private val magazineId: Int? = null,
        private val isOfflineViewerPrioritized: Boolean = false,
        private val transitionSource: TransitionSource = TransitionSource.ANY,
        private val forceMaster: ForceMaster = ForceMaster.NONE
    ) : ViewModelProvider.AndroidViewModelFactory(application) {

        /**
         * Ignores modelClass and always returns a ViewerOnlineViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ViewerOnlineViewModel(
                application,
                id,
                magazineId,
                isOfflineViewerPrioritized,
                transitionSource,
                forceMaster
            ) as T
        }
    }
}
