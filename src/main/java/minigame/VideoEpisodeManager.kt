/*
 * Tracks one reward-video episode. SafeAdListener feeds it numbered ad states. A failure reports
 * the no-stock message and resets the episode fields, and a load shows the ad when one is pending.
 * A close after a reward sends the finish request, whose answer VideoEpisodeCallback handles.
 */
package minigame

import app.ads.reward.RewardedAdWrapper
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.api.EpisodeApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.capi.LiveDataUtils
import app.state.LoadState
import app.state.NetworkManager

class VideoEpisodeManager(val adService: RewardedAdWrapper) {
    /**
     * Run and cleared by VideoEpisodeCallback when the finish request succeeds.
     */
    var onFinished: (() -> Unit)? = null
    /**
     * Receives the formatted error text on a failure or cancel; nulled by both resets.
     */
    var errorHandler: ((String) -> Unit)? = null
    /**
     * Set by state 8 and consumed by state 4 to tell a rewarded close from a cancel.
     */
    var rewardReceived = false
    var adShowPending = false
    var titleId = 0
    var episodeId = 0
    /** Today's count of watched reward videos, as the app boot or the last viewer answer gave it. */
    var playedCount = 0
    val resultLiveData = MutableLiveData<LoadState>()

    val dataSource = MageApplication.getInstance().container.autoRemoveDataSource

    fun onMovieStateChanged(movieState: Int, errorCode: Int?) {
        // movieState: 1 request failed, 2 loaded, 3 displayed, 4 hidden, 5 clicked, 6 load failed, 7 display failed, 8 rewarded
        when (movieState) {
            // The error text is sent before the reset below nulls errorHandler. The reset matches
            // the one after a finish, but onFinished is not run.
            1,
            6 -> {
                resultLiveData.value = LoadState.FAILURE
                errorHandler?.invoke(String.format(MageApplication.getInstance().resources.getString(R.string.error_message_movie_no_stock_android), errorCode))
                val s = adService
                synchronized(s) {
                    s.listener = null
                }
                episodeId = 0
                onFinished = null
                errorHandler = null
                rewardReceived = false
                adShowPending = false
            }
            4 -> {
                // A cancel only reports the message; the episode fields and the listener stay as
                // they are.
                if (!rewardReceived) {
                    errorHandler?.invoke(MageApplication.getInstance().resources.getString(R.string.error_message_movie_play_cancel_err))
                } else {
                    rewardReceived = false
                    // An episodeId of 0 is recorded to Crashlytics, but the finish request is
                    // still sent with it.
                    if (episodeId == 0) {
                        val exception = Exception("videoEpisodeFinish: episodeId is 0")
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                    val source = NetworkManager.request({
                        EpisodeApi().videoEpisodeFinish(MageApplication.getInstance().container.userSession.userId, episodeId)
                    }, VideoEpisodeCallback(this, 0))
                    dataSource.observe(LiveDataUtils.asLiveData(source))
                }
            }
            2 -> {
                resultLiveData.value = LoadState.SUCCESS
                if (adShowPending) {
                    adService.rewardedAd.showAd()
                    adShowPending = false
                }
            }
            8 -> {
                rewardReceived = true
            }
            else -> {}
        }
    }

    companion object {
        @Volatile
        var instance: VideoEpisodeManager? = null
    }
}
