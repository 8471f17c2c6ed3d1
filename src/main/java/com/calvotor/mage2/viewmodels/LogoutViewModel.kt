/*
 * Backs a logout and device screen. At construction it fetches the account, and it derives two
 * LiveData views from the account LiveData: the device list with the current user's device first,
 * and the account email. logout sends a logout request for a chosen user id and returns its
 * LiveData. Like the account fetch, that request is registered with the loading repository. The
 * point refresh and getValuableAsset follow the same flow as in LoginViewModel.
 */
package com.calvotor.mage2.viewmodels

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Device
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import mage.app.core.data.repository.Repositories
import app.state.Resource

class LogoutViewModel : ViewModel() {
    private val repos: Repositories = MageApplication.getInstance().repository
    private val userRepo = repos.userRepository
    private val accountRepo = repos.accountRepository
    private val loadingRepo = repos.loadingRepository

    /**
     * Read once at construction and used to pick the current device, so a later change of user id
     * in the repository is not reflected here.
     */
    val currentUserId: Int = userRepo.getUserId()

    init {
        // Started in init so that deviceList and emailAddress, both mapped from accountLiveData,
        // have data to emit once observed.
        accountRepo.fetchAccount()
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(accountRepo.accountLiveData))
    }

    /**
     * ログアウトリクエスト
     */
    fun logout(targetUserId: Int): LiveData<Resource<Unit>> {
        val liveData = userRepo.logout(targetUserId)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(liveData))
        return liveData
    }

    /**
     * デバイス一覧取得
     */
    private val deviceList: LiveData<List<Device>?> = accountRepo.accountLiveData.map { resource ->
        resource.data?.deviceList?.let { mDeviceList ->
            val currentDevice = mDeviceList.find { it.userId == currentUserId }
            // Reorders a copy, so the list inside the account data is not changed. Null account
            // data or a null deviceList yields null.
            val deviceList = mDeviceList.toMutableList()
            // 現在の端末を先頭に移動
            if (currentDevice != null) {
                // For example, devices [A, B, C] with B matching currentUserId become [B, A, C].
                // If no device matches, the order is kept. If several match, only the first moves.
                deviceList.remove(currentDevice)
                deviceList.add(0, currentDevice)
            }
            deviceList
        }
    }

    /**
     * Null until account data arrives, or when the account has no email.
     */
    private val emailAddress: LiveData<String?> = accountRepo.accountLiveData.map { mapResource ->
        mapResource.data?.email
    }

    fun getDeviceList(): LiveData<List<Device>?> = deviceList
    fun getEmailAddress(): LiveData<String?> = emailAddress

    /**
     * ユーザー保有情報更新.
     */
    @MainThread
    fun updateOwnPointTicketInfo() {
        accountRepo.updatePoint(true)
        loadingRepo.addLoadingStatus(LiveDataUtils.toMediator(accountRepo.getPointLiveData()))
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LogoutViewModel() as T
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
        // Same flow as LoginViewModel.getValuableAsset: an optional refresh, then each point
        // response goes to the callback with a missing paid title count turned into 0.
        if (assetUpdate) updateOwnPointTicketInfo()
        LiveDataUtils.observeResponse(accountRepo.getPointLiveData(), lifecycleOwner) { response: GetPointResponse ->
            callback(response.paidTitleNum ?: 0, response.point, response.ticket)
        }
    }
}
