package ads

import com.applovin.mediation.MaxRewardedAdListener

/**
 * Receives a rewarded ad's events as the wrapper forwards them, and onAdRequestFailed when the ad
 * could not be requested at all.
 */
interface RewardedAdListener : MaxRewardedAdListener {
    fun onAdRequestFailed()
}
