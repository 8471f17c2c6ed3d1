/*
 * Starts an account resignation request through the account repository and, separately, runs a
 * local data cleanup whose progress is reported through a LiveData of Resource. The cleanup
 * LiveData is created in the LOADING state and shared with a CleanupListener built from the same
 * AccountDataRepo. Nothing in this class moves that LiveData past LOADING, so any later state
 * comes from outside it.
 */
package com.calvotor.mage2.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.FcmExecutors
import com.calvotor.mage2.app.MageApplication
import mage.model.domain.data.repository.account.AccountDataRepo
import mage.model.domain.data.repository.account.CleanupListener
import mage.model.domain.data.repository.account.CleanupTask
import app.state.Resource
import app.state.LoadState as ResourceStatus

/**
 * アカウント退会：ViewModel
 */
class AccountResignViewModel : ViewModel() {

    private val repos = MageApplication.app.repositories
    private val accountRepo = repos.accountRepository
    private val accountDataRepo = AccountDataRepo()

    fun requestAccountResign() = accountRepo.requestAccountResign()
    fun executeLocalDataCleanup(): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        // Set synchronously before the method returns, so an observer attached to the returned
        // LiveData sees LOADING straight away.
        result.value = Resource(ResourceStatus.LOADING, null, null)
        // The listener receives the same result object that is returned, so anything it writes
        // reaches the caller's observers.
        val listener = CleanupListener(accountDataRepo, result)
        Log.println(Log.INFO, "System.out", ">>deleteAllDatabaseRecord start ")
        // Deletes all local database records
        FcmExecutors.z3(
            FcmExecutors.p0(accountDataRepo.localStorage.database.clearSource, null, 1, null),
            CleanupTask(accountDataRepo, listener)
        )
        return result
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: an AccountResignViewModel is returned whatever modelClass is
            // requested.
            return AccountResignViewModel() as T
        }
    }
}
