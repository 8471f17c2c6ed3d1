/*
 * Feeds rewarded ad callbacks for video episodes into the shared VideoEpisodeManager.instance as
 * numbered movie states. Request failures pass -13002 and load failures pass the ad network's
 * error code. The manager passed in is used only for the ready check in onAdLoaded; every state,
 * including state 2, goes to instance.
 */
package minigame

import ads.RewardedAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward

class SafeAdListener(private val manager: VideoEpisodeManager) : RewardedAdListener {
    override fun onAdRequestFailed() {
        // Each callback throws when instance is null, so instance must be set before the ad
        // service calls this listener.
        val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
        s.onMovieStateChanged(1, -13002)
    }

    override fun onAdClicked(ad: MaxAd) {
        val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
        s.onMovieStateChanged(5, null)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
        s.onMovieStateChanged(7, null)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
        s.onMovieStateChanged(3, null)
    }

    override fun onAdHidden(ad: MaxAd) {
        val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
        s.onMovieStateChanged(4, null)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
        s.onMovieStateChanged(6, error.code)
    }

    override fun onAdLoaded(ad: MaxAd) {
        // A load with no ready ad reports nothing.
        if (manager.adService.rewardedAd.isReady) {
            val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
            s.onMovieStateChanged(2, null)
        }
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        val s = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
        s.onMovieStateChanged(8, null)
    }
}
