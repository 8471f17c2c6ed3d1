/*
 * Drives the mini game's rewarded video and its server calls. attachActivity installs a
 * MiniGameAdListener, then either shows the ad or starts a load. The listener feeds numbered
 * states into onMovieStateChanged, which shows a pending ad once it loads and reports failures
 * through messageLiveData. After a rewarded view closes, it asks the server to continue and posts
 * the answer to resultLiveData. playMiniGame reports a finished game from the stored mini game
 * info, and the companion posts reward notices and the continue dialog.
 */
package minigame

import app.ads.reward.RewardedAdWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.api.MinigameApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.purchase.NotificationBus
import app.capi.LiveDataUtils
import org.json.JSONObject
import app.prefs2.PrefsManager
import app.state.LoadState
import app.state.NetworkManager
import android.content.res.Resources
import java.lang.ref.WeakReference
import java.text.NumberFormat

class MiniGameController(val adService: RewardedAdWrapper) {
    var activityRef: WeakReference<MainActivity>? = null

    val dataSource = MageApplication.getInstance().container.autoRemoveDataSource

    /**
     * Set when attachActivity had to start a load; state 2 then shows the ad and clears the flag,
     * so one load shows at most one ad.
     */
    var adShowPending = false
    /**
     * Set by state 8 (rewarded) and read by state 4 (hidden). A close with the flag set sends the
     * continue request; a close without it counts as a cancel.
     */
    var rewardPending = false
    /** Today's mini game starts and the daily limit, from the app boot and each start. */
    var playedCount = 0
    var dailyLimit = 0
    var continueCount = 0

    /**
     * LOADING while attachActivity waits for an ad, SUCCESS on load, FAILURE on a request or load
     * failure. It is written with value =, which LiveData allows only on the main thread.
     */
    val statusLiveData = MutableLiveData<LoadState>()

    val resultLiveData = MutableLiveData<Any?>()
    val resultData: LiveData<Any?> = resultLiveData

    val rewardLiveData = MutableLiveData<Any?>()
    val rewardData: LiveData<Any?> = rewardLiveData

    val messageLiveData = MutableLiveData<Pair<String, String>>()
    val messageData: LiveData<Pair<String, String>> = messageLiveData

    val eventLiveData = MutableLiveData<Any?>()
    val eventData: LiveData<Any?> = eventLiveData

    /**
     * The image of the video ad dialog that a mini game banner asks to show; the main screen
     * shows the dialog and clears it.
     */
    val dialogImageUrl = MutableLiveData<String?>()

    init {
        // Runs on every construction, so a second controller replaces the first as instance.
        instance = this
    }

    /** Asks the main screen for the video ad dialog with this image (see dialogImageUrl). */
    fun showMiniGameDialog(imageUrl: String) {
        dialogImageUrl.value = imageUrl
    }

    fun handleDialogImage(imageUrl: String) = showMiniGameDialog(imageUrl)

    /** Back is taken (and ignored) while the mini game's ad is loading. */
    fun canHandleBack(): Boolean = statusLiveData.value == LoadState.LOADING

    /**
     * Reports a finished mini game: the request reads the stored info with parseMiniGameData and
     * sends its id, reward type and value, with 0 for each when nothing is stored. Any exception,
     * JSON errors from parsing included, sets failed and calls onError, so onSuccess is skipped
     * for that request.
     */
    fun playMiniGame(onError: (Exception) -> Any?, onSuccess: (MiniGameController, Any) -> Unit) {
        var failed = false
        val source = NetworkManager.request({
            try {
                val s = parseMiniGameData()
                MinigameApi().minigameFinish(
                    MageApplication.getInstance().container.userSession.userId,
                    s?.miniGameId ?: 0, s?.rewardType ?: 0, s?.rewardValue ?: 0
                )
            } catch (e: Exception) {
                failed = true
                onError(e)
            }
        }, { response: Any -> if (!failed) onSuccess(this, response) })
        dataSource.observe(LiveDataUtils.asLiveData(source))
    }

    fun onMovieStateChanged(movieState: Int, errorCode: Int?) {
        // movieState: 1 request failed, 2 loaded, 3 displayed, 4 hidden, 5 clicked, 6 load failed, 7 display failed, 8 rewarded
        when (movieState) {
            // State 1 comes with -13002 and state 6 with the ad network's code; both fill the
            // no-stock message.
            1, 6 -> {
                statusLiveData.value = LoadState.FAILURE
                showErrorMessage(R.string.error_message_movie_no_stock_android, errorCode)
            }
            4 -> {
                if (!rewardPending) {
                    showErrorMessage(R.string.error_message_movie_play_cancel_err, -13001)
                } else {
                    // Cleared before the request, so a later close without a new reward counts as
                    // a cancel.
                    rewardPending = false
                    val source = NetworkManager.request({
                        MinigameApi().minigameContinue(MageApplication.getInstance().container.userSession.userId)
                    }, { response: Any -> resultLiveData.postValue(response) })
                    dataSource.observe(LiveDataUtils.asLiveData(source))
                }
            }
            2 -> {
                statusLiveData.value = LoadState.SUCCESS
                // Only a load started by attachActivity shows the ad; a load without the pending
                // flag just marks SUCCESS.
                if (adShowPending) {
                    adService.rewardedAd.showAd()
                    adShowPending = false
                }
            }
            8 -> {
                rewardPending = true
            }
            else -> {}
        }
    }

    /**
     * The listener sends states to the activity's miniGameController but checks readiness on this
     * controller's ad service. A ready ad is shown at once. Otherwise adShowPending is set before
     * load() so the coming state 2 shows the ad, and the status turns LOADING, which makes
     * canHandleBack true.
     */
    @Synchronized
    fun attachActivity(mainActivity: MainActivity) {
        activityRef = WeakReference(mainActivity)
        val service = adService
        val listener = MiniGameAdListener(mainActivity.miniGameController, this)
        // Guarded by the service object, the same lock VideoEpisodeCallback and
        // VideoEpisodeManager take when they swap listeners.
        synchronized(service) {
            service.listener = listener
        }
        if (adService.rewardedAd.isReady) {
            adService.rewardedAd.showAd()
        } else {
            adShowPending = true
            adService.load()
            statusLiveData.value = LoadState.LOADING
            MageApplication.getInstance().container.autoRemoveDataSource.observe(statusLiveData)
        }
    }

    fun showErrorMessage(messageId: Int, errorCode: Int?) {
        val resources: Resources = MageApplication.getInstance().resources
        val title = resources.getString(R.string.error_title_mini_game)
        // errorCode is the format argument of the chosen message string.
        val message = resources.getString(messageId, errorCode)
        messageLiveData.postValue(Pair(title, message))
    }

    companion object {
        /** The controller that the main screen made last; null before it starts. */
        @JvmStatic
        var instance: MiniGameController? = null
            private set

        @JvmStatic
        fun showContinueDialog() {
            val resources: Resources = MageApplication.getInstance().resources
            val title = resources.getString(R.string.common_dialog_title_confirm)
            val message = resources.getString(R.string.mini_game_continue_message)
            NotificationBus.postEvent(DialogFactory.newTextDialog(title, message, true, DialogType.DIALOG_YES_NO, null, "request_key_check_mini_game_continue_dialog"))
        }

        /**
         * Type 1 formats the value into the point message and posts it as result kind 2. Type 2
         * formats the value and title into the ticket message and posts it as kind 4. Any other
         * type, null included, posts nothing. A null value formats as an empty string; 1500
         * becomes "1,500" under a locale that groups thousands.
         */
        @JvmStatic
        fun showRewardMessage(title: String, rewardType: Int?, rewardValue: Int?) {
            // rewardType 1 grants points, 2 grants tickets
            if (rewardType != 1 && rewardType != 2) return
            val notifier = MageApplication.getInstance().container.resultNotifier
            when (rewardType) {
                1 -> {
                    val resources = MageApplication.getInstance().resources
                    val message = resources.getString(R.string.common_point_get_message)
                    val s = if (rewardValue != null) NumberFormat.getNumberInstance().format(rewardValue) else ""
                    notifier.postResult(2, String.format(message, s))
                }
                2 -> {
                    val resources = MageApplication.getInstance().resources
                    val message = resources.getString(R.string.mini_game_ticket_get_message_and_expire)
                    val s2 = if (rewardValue != null) NumberFormat.getNumberInstance().format(rewardValue) else ""
                    notifier.postResult(4, String.format(message, s2, title))
                }
            }
        }

        /**
         * Returns null when the stored string is empty. A missing miniGameId or miniGameUrl makes
         * getInt or getString throw JSONException, and rewardType defaults to 1.
         */
        @JvmStatic
        fun parseMiniGameData(): MiniGameData? {
            val json = PrefsManager.miniGameInfo
            if (json.isEmpty()) return null
            val obj = JSONObject(json)
            return MiniGameData(
                obj.getInt("miniGameId"),
                obj.getString("miniGameUrl"),
                obj.optInt("rewardType", 1),
                if (!obj.isNull("rewardValue")) obj.getInt("rewardValue") else obj.getInt("point")
            )
        }
    }

}
