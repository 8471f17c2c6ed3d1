package app.viewer.model

import androidx.lifecycle.LiveData
import com.applovin.mediation.ads.MaxAdView
import com.calvotor.mage2.generated.model.ViewerRecommendation

/** The banner ad page: the ad view, whether it loaded, and the recommendations shown under it. */
class AdBannerItem(
    position: Int,
    val adView: MaxAdView,
    val adLiveData: LiveData<Boolean>,
    val adList: List<ViewerRecommendation>?
) : ViewerListItem(6, position) {
    val view: MaxAdView get() = adView
    val bannerView: MaxAdView get() = adView
    val liveData: LiveData<Boolean> get() = adLiveData
    val items: List<ViewerRecommendation> get() = adList ?: emptyList()
    val adNetworkKeyExtraInfo: List<ViewerRecommendation>? get() = adList
}
