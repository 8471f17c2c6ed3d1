/*
 * A ViewModelStoreOwner whose holder can clear its store on demand.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.ViewModelStoreOwner

interface BaseViewModelStoreOwner : ViewModelStoreOwner {
    fun clear()
}
