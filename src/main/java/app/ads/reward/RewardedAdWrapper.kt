package app.ads.reward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import ads.RewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Rewarded ad wrapper.
 */
class RewardedAdWrapper(
    activity: Activity,
    adUnitId: String
) {
    /**
     * Receives the forwarded ad callbacks.
     */
    var listener: RewardedAdListener? = null
    val rewardedAd: MaxRewardedAd
    private var adState = 0
    private val tag = "WrapperMaxRewardedAd [$adUnitId]"

    private var loadJob: Job? = null
    /**
     * When this is null, load() starts no timeout job.
     */
    private val scope: CoroutineScope? = MageApplication.getInstance().appScope

    companion object {
        /**
         * Load time out.
         */
        private const val LOAD_TIMEOUT_MS = 60500L

        /**
         * Max Rewarded Ad instances.
         */
        @Suppress("ObjectPropertyName")
        @JvmField
        @Volatile
        var instances: LinkedHashMap<Activity, RewardedAdWrapper> = LinkedHashMap()

        /**
         * The activity's wrapper, made on first use.
         */
        @JvmStatic
        fun getInstance(activity: Activity, adUnitId: String): RewardedAdWrapper =
            instances.getOrPut(activity) { RewardedAdWrapper(activity, adUnitId) }
    }

    /**
     * Set current state; every state except loading cancels the load timeout.
     *
     * @param state
     */
    internal fun setState(state: Int) {
        when (state) {
            // 9 is the loading state set by load(). Only this state keeps the timeout running.
            9 -> Unit
            else -> {
                loadJob?.run { if (!isCompleted) cancel() }
            }
        }
        adState = state
    }

    /**
     * Runs on the main thread when the load time out expires.
     *
     * @property wrapperAd
     */
    private class LoadTimeOutRunnable(val wrapperAd: RewardedAdWrapper?) : Runnable {
        override fun run() {
            wrapperAd?.run {
                synchronized(wrapperAd) {
                    // Setting 8 cancels loadJob through setState.
                    setState(8)
                }
            }
        }
    }

    /**
     * Load Max Ad and start the load time out check.
     */
    fun load() {
        synchronized(this) {
            // Set under the same lock the listener callbacks take.
            adState = 9
        }
        val handler = Handler(Looper.getMainLooper())
        // Cancelling first leaves at most one pending timeout when load() is repeated.
        loadJob?.cancel()
        loadJob = scope?.launch {
            delay(LOAD_TIMEOUT_MS)
            // The timeout runnable runs on the main thread and takes the wrapper's lock there.
            handler.post(LoadTimeOutRunnable(this@RewardedAdWrapper))
        }
        // The timeout job is armed before loading, so an early callback finds it and cancels it.
        rewardedAd.loadAd()
    }

    /**
     * Creates the rewarded ad for the given unit and registers its listener.
     */
    init {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
        // The adapter keeps this wrapper and synchronizes on it.
        rewardedAd.setListener(RewardedAdListenerAdapter(this))
    }
}
