/*
 * Drives the app's startup sequence as one hierarchical state per stateId. All states share an
 * AppStartupManager that holds the sibling states, status flags and callbacks. handleEvent maps an
 * event number to a transition or side effect, and returns false when the state does not handle
 * that event. onEnter, onExit and onReset do their work as states change. Entering state 4 records
 * a version status, states 5 to 7 move on at once when entered, leaving state 0 or 1 marks the
 * manager ready offline or online and reports analytics, and leaving state 2 starts the user-info
 * request.
 */
package app.purchase

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.api.UserInfoApi
import app.callbacks.StartupCallback
import app.capi.LiveDataUtils
import app.content2.RequestType
import app.content2.AppBootFetch
import app.content2.ResponseMapper2
import app.imageload.HierarchicalState
import app.base.LiveDataObserver
import app.prefs2.PrefsManager
import settings.RemoteSettings
import app.state.LoadState
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.launch

class LoadStateHandler : HierarchicalState {
    /**
     * Selects the branch in every overridden method. Numbers that are not listed reach the else
     * branch in handleEvent and do nothing in the other hooks.
     */
    private val stateId: Int
    private val comicRepository: AppStartupManager

    /**
     * Creates a child state nested under parentState. The other constructor makes a top-level
     * state under ROOT_STATE.
     */
    constructor(comicRepository: AppStartupManager, parentState: LoadStateHandler, stateId: Int) : super(parentState) {
        this.stateId = stateId
        this.comicRepository = comicRepository
    }

    constructor(comicRepository: AppStartupManager, stateId: Int) : super(HierarchicalState.ROOT_STATE) {
        this.stateId = stateId
        this.comicRepository = comicRepository
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleEvent(event: Int, data: Any?): Boolean {
        val owner = comicRepository
        when (stateId) {
            0 -> {
                when (event) {
                    14 -> transitionTo(owner.homeState)
                    // data must be a function taking a ConnectionState. Anything else is skipped by
                    // the safe cast.
                    300 -> (data as? (ConnectionState) -> Any?)?.invoke(ConnectionState.OFFLINE)
                    else -> {
                        // 400 still notifies the listener but is reported as unhandled
                        if (event == 400) {
                            owner.callback?.invoke()
                        }
                        return false
                    }
                }
            }
            1 -> {
                when (event) {
                    100 -> transitionTo(owner.errorState)
                    300 -> (data as? (ConnectionState) -> Any?)?.invoke(ConnectionState.ONLINE)
                    11 -> transitionTo(owner.userReadyState)
                    else -> return false
                }
            }
            2 -> {
                when (event) {
                    10 -> {
                        owner.initStep?.invoke()
                        // The failure flag is cleared here and set by event 100. State 7 reads it
                        // on entry to choose errorState or readyState.
                        owner.hasFailed = false
                        // When check() is true, only the move to userReadyState happens.
                        // Otherwise, userReadyState is entered first if flag() is true, the retry
                        // block runs while GDPR consent is incomplete, and consentedState is
                        // entered last.
                        val promoActive = PromoChecker.check()
                        val userReadyState = owner.userReadyState
                        if (promoActive) {
                            transitionTo(userReadyState)
                        } else {
                            if (PromoChecker.flag()) transitionTo(userReadyState)
                            if (!PrefsManager.hasCompletedGDPRConsent()) {
                                owner.retryBlock?.invoke()
                            }
                            transitionTo(owner.consentedState)
                        }
                    }
                    200 -> transitionTo(this)
                    100 -> {
                        // The failure is marked before the reset, so a later entry into state 7
                        // goes to errorState.
                        owner.hasFailed = true
                        resetToInitial()
                    }
                    else -> return false
                }
            }
            3 -> {
                when (event) {
                    12 -> {
                        // Runs the retry block unconditionally, unlike event 10, which runs it
                        // only when GDPR consent is incomplete.
                        owner.retryBlock?.invoke()
                        transitionTo(owner.consentedState)
                    }
                    1 -> transitionTo(owner.loginState)
                    else -> return false
                }
            }
            // These states accept no events, so each event is reported as unhandled. Their work
            // happens in onEnter and onReset.
            4, 5, 6, 7 -> return false
            8 -> {
                when (event) {
                    13 -> {
                        // Copies the activated remote-config entries into an insertion-ordered map
                        // and serialises it to JSON with Moshi, so the upload job receives it as a
                        // string.
                        val abTestConfigMap = LinkedHashMap<String, String>()
                        RemoteSettings.getInstance().parameterHandler.activatedCache.getConfigs().forEach {
                            abTestConfigMap[it.key] = it.value
                        }
                        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        val abTestConfigJson = moshi.adapter(Map::class.java).toJson(abTestConfigMap)
                        val application = MageApplication.mageApplication
                        // The upload runs in the application's coroutine scope, so resetToInitial
                        // below runs without waiting for it to finish.
                        application.appScope.launch {
                            TokenUploadJob(owner, application.deviceInfo, abTestConfigJson).run()
                        }
                        resetToInitial()
                    }
                    // Does the same as leaving this state, since both call
                    // AppStartupManager.refreshData.
                    200 -> AppStartupManager.refreshData(owner)
                    else -> return false
                }
            }
            else -> {
                when (event) {
                    1 -> {
                        owner.fallbackStep?.invoke()
                        transitionTo(owner.homeState)
                    }
                    else -> return false
                }
            }
        }
        return true
    }

    override fun onExit() {
        val owner = comicRepository
        when (stateId) {
            0 -> {
                // Leaving state 0 marks the manager ready and offline before analytics are sent
                // and the callback runs.
                owner.isReady = true
                owner.isOffline = true

                // mode can only be 2 or 3 here, so the dimension sent is "1" when offline mode was
                // selected and "2" otherwise.
                val mode = if (PrefsManager.isOfflineModeSelected) 2 else 3
                val dimension = when (mode) {
                    1 -> "0"
                    2 -> "1"
                    3 -> "2"
                    else -> throw NullPointerException()
                }
                AnalyticsTracker.setDimension(1, 13, dimension)
                AnalyticsTracker.send()

                owner.callback?.invoke()
            }
            1 -> {
                owner.isReady = true
                owner.isOffline = false

                AnalyticsTracker.setDimension(1, 13, "0")
                owner.callback?.invoke()

                // Readiness is signalled first. The app boot data is then requested, and its result
                // goes to the boot response handler.
                LiveDataUtils.observeResponse(
                    NetworkManager.request(AppBootFetch(1, null), ResponseMapper2.APP_BOOT),
                    AppStartupResultHandler(owner, 1)
                )
            }
            2 -> {
                // The result LiveData is registered with the loading repository and then set to
                // LOADING. Leaving state 7 later sets it to SUCCESS.
                MageApplication.mageApplication.repositories.loadingRepository.track(owner.resultLiveData)
                owner.resultLiveData.value = LoadState.LOADING
                // A user id of 0 adds no user_id default parameter to the request that follows.
                if (PrefsManager.getUserId() != 0) {
                    val userId = PrefsManager.getUserId().toString()
                    ApiClient.defaultParams["user_id"] = userId
                }
                val callback = StartupCallback(owner, 18)
                val userInfo = MutableLiveData<Any?>()
                // The user-info result lands in a fresh MutableLiveData, and its forever-observer
                // hands that result to the StartupCallback built with 18.
                UserInfoApi.create(null).load(userInfo, RequestType.USER_INFO)
                userInfo.observeForever(LiveDataObserver(1, userInfo, callback))
            }
            7 -> owner.resultLiveData.value = LoadState.SUCCESS
            8 -> AppStartupManager.refreshData(owner)
        }
    }

    override fun onReset() {
        when (stateId) {
            4 -> transitionTo(comicRepository.versionResetState)
        }
    }

    override fun onEnter() {
        when (stateId) {
            4 -> {
                // When skipVersionCheck is set, entering state 4 does nothing, and there is no
                // move to versionCheckedState here.
                if (!PrefsManager.skipVersionCheck) {
                    val owner = comicRepository
                    val lastVersionCode = PrefsManager.lastVersionCode
                    // The previous code is saved before it is overwritten with 20206000 below.
                    PrefsManager.previousVersionCode = lastVersionCode
                    // Status is 2 when the stored code equals 20206000. It is 1 when the stored
                    // code is -1 with no user id, or when the stored code is at least 20206000.
                    // Otherwise it is 3. For example, a stored code of 20100000 with a user id
                    // gives 3, and -1 with user id 0 gives 1.
                    owner.versionStatus = if (20206000 == PrefsManager.getStoredVersionCode()) {
                        2
                    } else if (PrefsManager.getStoredVersionCode() == -1 && PrefsManager.getUserId() == 0 || 20206000 <= PrefsManager.getStoredVersionCode()) {
                        1
                    } else {
                        3
                    }
                    PrefsManager.lastVersionCode = 20206000
                    transitionTo(owner.versionCheckedState)
                }
            }
            5 -> transitionTo(comicRepository.setupState)
            6 -> transitionTo(comicRepository.loginState)
            7 -> {
                val owner = comicRepository
                // hasFailed, set by event 100 in state 2 and cleared by event 10, selects
                // errorState or readyState.
                transitionTo(if (owner.hasFailed) owner.errorState else owner.readyState)
            }
        }
    }
}
