/*
 * Gathers the data for the my-page top screen and exposes each piece as LiveData mapped from
 * repository LiveData: login state, point sale text, recommended titles, unread notice count, and
 * account name and icon. `updateAll` drives the refresh. It watches the user LiveData, and once a
 * user value arrives it publishes the login state and triggers the point, recommendation, notice
 * and account refreshes. The mapped properties re-emit whenever those refreshes update their
 * sources. Every LiveData being loaded is also registered with the shared loading repository
 * through `LiveDataUtils.toMediator`.
 */
package com.calvotor.mage2.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import app.capi.LiveDataUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.Title
import mage.app.core.data.entity.LoginState
import mage.app.core.data.repository.AccountRepo
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.NoticeRepo
import app.content2.RecommendTitleRepository as RecommendRepo
import mage.app.core.data.repository.UserRepo
import mage.app.core.data.resource.MapFunctionObserver
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.core.common.util.ResolvableText
import app.core.common.model.BlockHeaderParam

class MyPageTopViewModel : ViewModel() {
    private val repos = MageApplication.mageApplication.repositories
    private val accountRepo: AccountRepo = repos.accountRepo
    private val recommendTitleLoadingLiveData: MutableLiveData<Resource<GetRecommendTitleListResponse>> = MutableLiveData()
    private val recommendTitleRepo: RecommendRepo = repos.recommendRepo
    private val loadingRepo: LoadingRepository = repos.loadingRepo
    /**
     * Gets its single source and its value only inside `updateAll`, so `isLoggedIn` emits nothing
     * until that runs.
     */
    private val mediatorUserLiveData: MediatorLiveData<LoginState> = MediatorLiveData()
    val isLoggedIn: LiveData<Boolean> = mediatorUserLiveData.map(LoginState::isLoggedIn)
    private val noticeRepo: NoticeRepo = repos.noticeRepo
    private val userRepo: UserRepo = repos.userRepo

    /**
     * The value is set with `postValue`, so it reaches observers on the main thread after
     * construction, not synchronously.
     */
    val recommendTitleHeaderParam: MutableLiveData<BlockHeaderParam> = MutableLiveData<BlockHeaderParam>().apply {
        postValue(
            BlockHeaderParam(
                R.drawable.icon_recommend,
                ResolvableText(R.string.my_page_top_header_text_recommend_titles),
                null,
                "",
                ResolvableText(""),
                null
            )
        )
    }

    fun recommendClick(titleId: Int) {
        recommendTitleRepo.prefetchNewTitles(titleId)
    }

    private fun updateRecommendTitles() {
        // Results are written into `recommendTitleLoadingLiveData`, which `recommendTitles` maps;
        // the same LiveData is then registered for loading tracking.
        recommendTitleRepo.loadRecommendTitles(recommendTitleLoadingLiveData, 0, 20)
        loadingRepo.add(LiveDataUtils.toMediator(recommendTitleLoadingLiveData))
    }

    /**
     * Yields null when the resource has no data or no title array; otherwise it wraps the array as
     * a list.
     */
    val recommendTitles: LiveData<List<Title>?> = recommendTitleLoadingLiveData.map { resource: Resource<GetRecommendTitleListResponse> ->
        resource.data?.titleList?.asList()
    }

    /**
     * Missing data falls back to empty strings, so a resource with null data maps to the pair ("",
     * "").
     */
    val pointSaleInfo: LiveData<Pair<String, String>> = accountRepo.pointLiveData.map { resource ->
        resource.data?.pointSaleText.orEmpty() to resource.data?.pointSaleFinishDatetime.orEmpty()
    }

    private fun updateOwnPointTicketInfo() {
        accountRepo.refreshPoint()
        loadingRepo.add(LiveDataUtils.toMediator(accountRepo.pointLiveData))
    }

    private fun updateUnreadNotice() {
        noticeRepo.refreshUnreadNotice()
        loadingRepo.add(LiveDataUtils.toMediator(noticeRepo.unreadNoticeLiveData()))
    }

    private fun updateAccountInfo() {
        accountRepo.refreshAccount()
        loadingRepo.add(LiveDataUtils.toMediator(accountRepo.accountLiveData))
    }

    val unreadNoticeCount: LiveData<Int?> = MediatorLiveData<Int?>().apply {
        // `distinctUntilChanged` below stops observers from being notified again when a refresh
        // returns the same count.
        addSource(noticeRepo.unreadNoticeLiveData(), MapFunctionObserver(this, Function<GetUnreadNoticeResponse, Int?> { response -> response.number }))
    }.distinctUntilChanged()

    val accountUserInfo: LiveData<Pair<String, String?>?> = accountRepo.accountLiveData.map { resource: Resource<Account> ->
        resource.data?.run {
            // A null nickname is replaced by the default nickname string resource, while a null
            // icon URL is passed through as null.
            val name = nickname ?: MageApplication.mageApplication.resources.getString(R.string.my_page_top_default_nickname)
            name to iconImageUrl
        }
    }

    fun updateAll() {
        val userLiveData = userRepo.userLiveData()
        loadingRepo.add(LiveDataUtils.toMediator(userLiveData))
        // A LOADING emission that already carries data also runs the four refreshes, so they can
        // run more than once per call.
        mediatorUserLiveData.addSource(userLiveData) { resource ->
            if (resource.status != ResourceStatus.LOADING) mediatorUserLiveData.removeSource(userLiveData)
            // The source is detached before this null check, so a finished load with no data still
            // stops observing, but it sets no login state and triggers no refresh.
            val user = resource.data ?: return@addSource

            mediatorUserLiveData.value = user

            updateOwnPointTicketInfo()
            updateRecommendTitles()
            updateUnreadNotice()
            updateAccountInfo()
        }
    }

    /**
     * Ignores `modelClass` and always builds a `MyPageTopViewModel`, so the unchecked cast holds
     * only when that class is requested.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MyPageTopViewModel() as T
        }
    }
}
