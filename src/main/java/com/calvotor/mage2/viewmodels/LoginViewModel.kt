/*
 * Runs login and the point and ticket refresh through the user and account repositories. Each
 * request's LiveData is registered with the shared loading repository so its status is tracked
 * there. login returns the request LiveData for the caller to observe. getValuableAsset can first
 * trigger a point refresh, then forwards each point response delivered by
 * LiveDataUtils.observeResponse to the callback, using 0 when the paid title count is missing.
 */
package com.calvotor.mage2.viewmodels

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import mage.app.core.data.repository.AccountRepo
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.UserRepo
import app.state.Resource

class LoginViewModel : ViewModel() {
    private val userRepo: UserRepo = MageApplication.getInstance().repository.userRepository
    private val loadingRepo: LoadingRepository = MageApplication.getInstance().repository.loadingRepository
    private val accountRepo: AccountRepo = MageApplication.getInstance().repository.accountRepository

    /**
     * ログイン処理
     */
    fun login(
            emailAddress: String,
            password: String
    ): LiveData<Resource<Unit>> {
        val liveData = userRepo.login(emailAddress, password)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    /**
     * ユーザー保有情報更新.
     */
    @MainThread
    fun updateOwnPointTicketInfo() {
        accountRepo.updatePoint(true)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(accountRepo.getPointLiveData()))
    }

    /**
     * ポイント・チケット・作品数取得処理.
     */
    @MainThread
    fun getValuableAsset(
            assetUpdate: Boolean,
            lifecycleOwner: LifecycleOwner,
            callback: (
                    paidTitleNum: Int,
                    point: Point,
                    ticket: Ticket
            ) -> Unit
    ) {
        // When assetUpdate is false, no request is made. The callback then only sees data that
        // reaches the point LiveData by other means, such as an earlier or later
        // updateOwnPointTicketInfo.
        if (assetUpdate) updateOwnPointTicketInfo()
        val liveData = accountRepo.getPointLiveData()
        // Observation is tied to lifecycleOwner instead of being one-shot, so the callback may run
        // more than once if the point LiveData emits again.
        LiveDataUtils.observeResponse(liveData, lifecycleOwner) { response: GetPointResponse ->
            callback(response.paidTitleNum ?: 0, response.point, response.ticket)
        }
    }

    /**
     * Ignores modelClass and always builds a LoginViewModel.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel() as T
    }
}
