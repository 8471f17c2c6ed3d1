/*
 * Exposes the user's original UUID, read once from the user repository when the ViewModel is
 * created, and a factory that always builds a HelpViewModel.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.app.MageApplication
import mage.app.core.data.repository.UserRepo

class HelpViewModel : ViewModel() {
    private val userRepo: UserRepo =  MageApplication.getInstance().repository.userRepository
    val originalUuid: String = userRepo.getOriginalUuid()
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HelpViewModel() as T
    }
}
