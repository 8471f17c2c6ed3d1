/*
 * Reacts to Tapjoy placement callbacks by setting TapjoyOfferWallHelper.loadStatus to
 * LoadState.SUCCESS or by calling showTapjoyFailure; the dismiss, purchase and reward callbacks do
 * nothing.
 */
package app.purchase

import app.state.LoadState
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Listener for the Tapjoy offer-wall placement: shows ready content and reports the offer wall's
 * load state, or its failure.
 */
class TapjoyPlacementListener : TJPlacementListener {

    /**
     * key must be non-null, because the `!!` throws NullPointerException before Crashlytics is
     * reached.
     */
    fun setCustomKey(key: String?, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key!!, value)
    }

    override fun onContentDismiss(tjPlacement: TJPlacement?) {
    }

    override fun onContentReady(tjPlacement: TJPlacement) {
        // Content is shown only when it is ready, and success is recorded right after showContent;
        // otherwise a failure is reported.
        if (tjPlacement.isContentReady) {
            tjPlacement.showContent()
            TapjoyOfferWallHelper.loadStatus.value = LoadState.SUCCESS
        } else {
            TapjoyOfferWallHelper.showTapjoyFailure()
        }
    }

    /**
     * Also sets SUCCESS, so success is recorded from either this callback or onContentReady.
     */
    override fun onContentShow(tjPlacement: TJPlacement?) {
        TapjoyOfferWallHelper.loadStatus.value = LoadState.SUCCESS
    }

    override fun onPurchaseRequest(tjPlacement: TJPlacement?, tjActionRequest: TJActionRequest?, productId: String?) {
    }

    override fun onRequestFailure(tjPlacement: TJPlacement?, tjError: TJError?) {
        TapjoyOfferWallHelper.showTapjoyFailure()
    }

    override fun onRequestSuccess(tjPlacement: TJPlacement) {
        // A successful request with no content available is treated as a failure; when content is
        // available, nothing happens here.
        if (!tjPlacement.isContentAvailable) {
            TapjoyOfferWallHelper.showTapjoyFailure()
        }
    }

    override fun onRewardRequest(tjPlacement: TJPlacement?, tjActionRequest: TJActionRequest?, itemId: String?, quantity: Int) {
    }
}
