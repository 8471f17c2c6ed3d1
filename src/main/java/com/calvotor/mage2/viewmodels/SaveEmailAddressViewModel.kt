/*
 * Changes the account's email address through the account repository, sending the new address with
 * a password. The request's LiveData drives the loading indicator and is returned unchanged so the
 * caller can handle success or failure.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state.Resource
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication

class SaveEmailAddressViewModel : ViewModel() {
    private val accountRepo = MageApplication.getInstance().repositories.accountRepository
    private val loadingRepo = MageApplication.getInstance().repositories.loadingRepository

    fun saveEmailAddress(newEmailAddress: String, password: String): LiveData<Resource<Unit>> {
        val liveData = accountRepo.saveEmailAddress(newEmailAddress, password)
        loadingRepo.showLoading(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    /**
     * Ignores modelClass and always builds a SaveEmailAddressViewModel.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SaveEmailAddressViewModel() as T
        }
    }
}
