/*
 * Coordinates app startup as a hierarchical state machine. The constructor builds one
 * LoadStateHandler per numbered load state, plus a StateMachine around a network-error handler
 * that two of those states also share. sendEvent turns small event numbers into event codes and
 * dispatches them through the machine's current state. restart returns the machine to its root
 * state and clears pending callbacks and steps. The companion also holds the async helpers startup
 * uses: launching the data fetch, reporting tutorial completion, requesting a Play Integrity token
 * and retrying a block with growing delays.
 */
package app.purchase

import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.util.UUID
import app.base.MainActivityAction
import app.base.ActivityCallback
import app.imageload.StateMachine
import app.imageload.HierarchicalState
import app.integrity.IntegrityToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.log.Logger

class AppStartupManager {

    var state: Int = 1
    var initStep: StartupInitStep? = null
    var fallbackStep: StartupInitStep? = null
    var isEnabled: Boolean = false
    var isReady: Boolean = false
    var retryBlock: (() -> Any?)? = null
    var sessionId: String? = null
    var isVisible: Boolean = false
    val resultLiveData: MutableLiveData<Any> = MutableLiveData()

    var hasFailed: Boolean = false
    var isOffline: Boolean = false
    var versionStatus: Int = 0
    val homeState: LoadStateHandler
    val consentedState: LoadStateHandler
    val setupState: LoadStateHandler
    val versionCheckedState: LoadStateHandler
    val userReadyState: LoadStateHandler
    val loginState: LoadStateHandler
    val versionResetState: LoadStateHandler
    val readyState: LoadStateHandler
    val errorState: LoadStateHandler
    val eventSender: StateMachine

    // Initialization order matters: the network error handler is shared by several handlers and the queue
    init {
        // Created first and kept in no field, so versionCheckedState, loginState and the queue share this one
        // instance.
        val onNetworkError = LoadStateHandler(this, 4)
        homeState = LoadStateHandler(this, 5)
        consentedState = LoadStateHandler(this, 9)
        setupState = LoadStateHandler(this, 6)
        versionCheckedState = LoadStateHandler(this, onNetworkError, 2)
        userReadyState = LoadStateHandler(this, 3)
        loginState = LoadStateHandler(this, onNetworkError, 8)
        versionResetState = LoadStateHandler(this, 7)
        readyState = LoadStateHandler(this, 1)
        errorState = LoadStateHandler(this, 0)
        eventSender = StateMachine(onNetworkError)
    }

    /** What runs once the start is ready, online or offline (the first page's hand-over to MainActivity). */
    var callback: (() -> Any?)? = null
    internal var listener: ActivityCallback? = null
    var mainActivity: MainActivity? = null

    /**
     * Clears callback, initStep, retryBlock, fallbackStep and isReady, but leaves hasFailed,
     * isOffline, versionStatus and the other flags as they are.
     */
    fun restart() {
        val rootState = HierarchicalState.ROOT_STATE
        // The root state is made current first, so the -1 dispatch below and any later sendEvent
        // start from the root.
        eventSender.current = rootState
        callback = null
        initStep = null
        retryBlock = null
        fallbackStep = null
        isReady = false
        // Once the machine is disposed nothing is dispatched, though the fields above are still
        // reset.
        if (!eventSender.isDisposed) {
            // -1 is not among the codes sendEvent produces, so it reaches the root state only
            // through restart.
            rootState.dispatchEvent(eventSender, -1, null)
        }
    }

    companion object {
        // Maps the event to its code and dispatches it unless the queue is disposed
        fun sendEvent(manager: AppStartupManager, event: Int) {
            // For example, event 5 becomes code 13 and event 9 becomes 200. Any event outside
            // 1..11 throws NullPointerException before the queue is touched.
            val wrapped = when (event) {
                1 -> 1
                2 -> 10
                3 -> 11
                4 -> 12
                5 -> 13
                6 -> 14
                7 -> 100
                8 -> 101
                9 -> 200
                10 -> 300
                11 -> 400
                else -> throw NullPointerException()
            }
            val queue = manager.eventSender
            if (!queue.isDisposed) {
                (queue.current as HierarchicalState).dispatchEvent(queue, wrapped, null)
            }
        }

        fun refreshData(manager: AppStartupManager) {
            val userSession = MageApplication.mageApplication.notifier.userSession
            val application = MageApplication.mageApplication
            // Launched on the main dispatcher in the application scope, so refreshData returns at
            // once. FetchDataCoroutine moves the token retry to IO itself.
            application.appScope.launch(Dispatchers.Main) {
                FetchDataCoroutine(userSession, manager).run()
            }
        }

        /**
         * Reports the completed tutorial to Adjust once all consents are given.
         */
        fun trackTutorialComplete(manager: AppStartupManager, flags: UserAgreementApiStatus) {
            // All three must succeed; if any fails, nothing is tracked and no event is sent.
            if (flags.isSuccessAcceptTermOfService && flags.isSuccessAcceptPrivacyPolicy && flags.isSucceedSaveBirthYM) {
                val adjust = MageApplication.mageApplication
                val ctx = adjust.applicationContext
                val r = ctx.resources
                val eventToken = r.getString(R.string.adjust_key_tutorial_comp)
                Adjust.trackEvent(AdjustEvent(eventToken))
                LegalHelper.acceptConsents()
                // Event 5 maps to code 13 and goes to the application's startupController, not to
                // the manager argument.
                sendEvent(MageApplication.mageApplication.startupController, 5)
            }
        }

        suspend fun createIntegrityToken(manager: AppStartupManager): IntegrityToken {
            val context = MageApplication.mageApplication.applicationContext
            // A fresh random nonce per call, returned with the token so the pair stays matched.
            val nonce = UUID.randomUUID().toString()
            val integrityManager = IntegrityManagerFactory.create(MageApplication.mageApplication.applicationContext)
            val task = integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(nonce)
                    .build()
            )
            // Suspends until the Play task completes; a failed task makes await throw, and that
            // exception reaches the caller.
            val response = task.await()
            return IntegrityToken(nonce, response.token())
        }

        suspend fun exponentialRetry(
            manager: AppStartupManager,
            retryCount: Int,
            exponent: Long,
            factor: Double,
            block: suspend () -> Any?
        ): Any? {
            // Waits grow geometrically. With 5000 ms and a factor of 2.0, the waits are 5000,
            // 10000 and then 20000 ms.
            var initialDelay = exponent
            // Only retryCount - 1 attempts are guarded. A retryCount of 1 or less skips the loop
            // and runs block once.
            repeat(retryCount - 1) {
                try {
                    // A successful attempt returns from exponentialRetry itself, not just from the
                    // repeat lambda.
                    return block()
                } catch (e: Exception) {
                    Logger.log(6, "Catch Exception", "exponentialRetry")
                    Logger.log(3, "Delay: $initialDelay", "exponentialRetry")
                    delay(initialDelay)
                    // toLong truncates, so with a fractional factor any fraction of a millisecond
                    // is dropped at each step.
                    initialDelay = (initialDelay * factor).toLong()
                }
            }
            // The last attempt is outside any try, so its exception reaches the caller after all
            // the delays.
            return block()
        }
    }
}
