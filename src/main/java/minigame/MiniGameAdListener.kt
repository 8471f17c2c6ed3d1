/*
 * Turns rewarded ad callbacks into numbered movie states for the mini game: each callback calls
 * onMovieStateChanged on activityController. Request failures pass -13002 and load failures pass
 * the ad network's error code. The ready check on load reads controller's ad service instead.
 */
package minigame

import ads.RewardedAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward

class MiniGameAdListener(private val activityController: MiniGameController, private val controller: MiniGameController) : RewardedAdListener {
    override fun onAdRequestFailed() {
        activityController.onMovieStateChanged(1, -13002)
    }

    override fun onAdClicked(ad: MaxAd) {
        activityController.onMovieStateChanged(5, null)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        activityController.onMovieStateChanged(7, null)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        activityController.onMovieStateChanged(3, null)
    }

    override fun onAdHidden(ad: MaxAd) {
        activityController.onMovieStateChanged(4, null)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        activityController.onMovieStateChanged(6, error.code)
    }

    override fun onAdLoaded(ad: MaxAd) {
        // State 2 is sent only when the rewarded ad is ready, so a load event for an ad that isn't
        // ready changes nothing.
        if (controller.adService.rewardedAd.isReady) {
            activityController.onMovieStateChanged(2, null)
        }
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        activityController.onMovieStateChanged(8, null)
    }
}
