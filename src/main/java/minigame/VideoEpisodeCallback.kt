/*
 * Handles a video episode API answer for VideoEpisodeManager. A start response installs a
 * SafeAdListener and shows the ad, or starts a load with adShowPending set so that state 2 shows
 * it. A finish response runs onFinished and posts the watched-video notice as result kind 8. It
 * then removes the listener and resets the manager's episode fields.
 */
package minigame

import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.VideoEpisodeFinishResponse
import com.calvotor.mage2.generated.model.VideoEpisodeStartResponse
import app.state.LoadState

// type 0 handles the finish response, any other type the start response
class VideoEpisodeCallback(private val manager: VideoEpisodeManager, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        if (type != 0) {
            (param as VideoEpisodeStartResponse)
            val callback = SafeAdListener(manager)
            val s = manager.adService
            synchronized(s) {
                s.listener = callback
            }
            if (s.rewardedAd.isReady) {
                s.rewardedAd.showAd()
            } else {
                manager.adShowPending = true
                s.load()
                manager.resultLiveData.value = LoadState.LOADING
                MageApplication.getInstance().container.autoRemoveDataSource.observe(manager.resultLiveData)
            }
            return
        }
        (param as VideoEpisodeFinishResponse)
        // onFinished runs before the fields below are cleared, since clearing drops it.
        manager.onFinished?.invoke()
        val s2 = MageApplication.getInstance().resources
        val message = s2.getString(R.string.slide_down_notification_watch_video)
        MageApplication.getInstance().container.resultNotifier.postResult(8, message)
        val s3 = manager.adService
        synchronized(s3) {
            s3.listener = null
        }
        manager.episodeId = 0
        manager.onFinished = null
        manager.errorHandler = null
        manager.rewardReceived = false
        manager.adShowPending = false
    }
}
