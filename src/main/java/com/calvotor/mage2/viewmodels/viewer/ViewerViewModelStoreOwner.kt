/*
 * A ViewModelStoreOwner that also keeps a separate ViewModelStore for each episode id, which can
 * be fetched or removed by that id.
 */
package com.calvotor.mage2.viewmodels.viewer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

interface ViewerViewModelStoreOwner : ViewModelStoreOwner {
    fun getViewModelStore(episodeId: Int): ViewModelStore

    fun removeViewModelStore(episodeId: Int)
}
