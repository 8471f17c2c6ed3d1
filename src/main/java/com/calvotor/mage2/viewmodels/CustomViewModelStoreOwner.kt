/*
 * Owns one ViewModelStore and clears every ViewModel in it when clear is called.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.ViewModelStore

class CustomViewModelStoreOwner : BaseViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    override fun clear() {
        viewModelStore.clear()
    }
}
