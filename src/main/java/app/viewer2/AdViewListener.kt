/*
 * Bridges AppLovin MAX ad view callbacks into a LiveData flag. A successful load sets it true and
 * a failed load sets it false. Display, click, expand, collapse and hide events are ignored and
 * leave the flag unchanged.
 */
package app.viewer2

import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class AdViewListener(
    private val adLoadedState: MutableLiveData<Boolean>
) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        adLoadedState.value = true
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adLoadedState.value = false
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

}
