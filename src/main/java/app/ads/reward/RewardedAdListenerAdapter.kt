package app.ads.reward

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * MaxRewardedAdListener delegate.
 */
class RewardedAdListenerAdapter(
    private val owner: RewardedAdWrapper
) : MaxRewardedAdListener {
    /**
     * Fires after the ad displays to the user.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        // This locks on the wrapper, the same lock its load() and timeout use, so state changes
        // and listener calls don't interleave.
        synchronized(owner) {
            owner.setState(2)
            owner.listener?.onAdDisplayed(ad)
        }
    }

    /**
     * This callback is invoked when the ad is hidden from the screen.
     */
    override fun onAdHidden(ad: MaxAd) {
        synchronized(owner) {
            owner.setState(3)
            owner.listener?.onAdHidden(ad)
        }
    }

    /**
     * Called when the user clicks on the ad.
     */
    override fun onAdClicked(ad: MaxAd) {
        synchronized(owner) {
            // A click leaves the stored state unchanged.
            owner.listener?.onAdClicked(ad)
        }
    }

    /**
     * Called when the rewarded ad failed to display.
     *
     * @param ad The MaxAd object representing the rewarded ad for which display failed.
     * @param error The error for the failure.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        synchronized(owner) {
            owner.setState(5)
            owner.listener?.onAdDisplayFailed(ad, error)
        }
    }

    /**
     * Called when the rewarded ad is loaded.
     *
     * @param ad The MaxAd corresponding to the rewarded ad that loaded.
     */
    override fun onAdLoaded(ad: MaxAd) {
        synchronized(owner) {
            FirebaseCrashlytics.getInstance().log("MaxRewardedAdListener::onAdLoaded")
            // Any state other than 9 cancels the pending load timeout, so each callback here ends
            // it.
            owner.setState(1)
            owner.listener?.onAdLoaded(ad)
        }
    }

    /**
     * Called when a Rewarded ad failed to load; the listener is released afterwards.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        synchronized(owner) {
            FirebaseCrashlytics.getInstance().log("MaxRewardedAdListener::onAdLoadFailed")
            owner.setState(4)
            owner.listener?.onAdLoadFailed(adUnitId, error)
            // Later callbacks find no listener and are dropped until a new one is assigned.
            owner.listener = null
        }
    }

    /**
     * Called when the rewarded ad has been granted to the user.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        synchronized(owner) {
            // This is the same code the load timeout sets.
            owner.setState(8)
            owner.listener?.onUserRewarded(ad, reward)
        }
    }

}
