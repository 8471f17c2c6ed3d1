package com.calvotor.mage2.viewmodels

import androidx.lifecycle.ViewModelStore

/**
 * Custom ViewModelStoreOwner that hold one ViewModelStore.
 *
 * @param titleId A title id
 */
class BackStackCustomViewModelStoreOwner(val titleId: Int) : BaseViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    /**
     * Clearing the store clears every ViewModel it holds. The owner then keeps serving the same,
     * now empty, store.
     */
    override fun clear() {
        viewModelStore.clear()
    }
}
