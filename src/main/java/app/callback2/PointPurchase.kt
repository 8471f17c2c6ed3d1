/*
 * Starts a store purchase of the shortage product only while fragment.isLoaded is true and a
 * billing view model exists. The completion callback runs the PointShortageAction through
 * ClickAction code 0.
 */
package app.callback2

import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse

/**
 * ポイント購入を開始
 */

suspend fun launchPointPurchase(
    fragment: ChargeAndBuyFragment,
    pointShortageLocal: GetShopPointShortageResponse,
    onPointShortageAction: PointShortageAction
) {
    // isLoaded is the flag that setupPurchaseButton writes from the billing manager.
    if (fragment.isLoaded) {
        pointShortageLocal.let { result ->
            MageApplication.getInstance().billingViewModel?.apply {
                 result.pointAsset.productId.let { productId ->
                    launchPurchase(
                        fragment.requireActivity(),
                        productId,
                        { ClickAction(onPointShortageAction, 0)() }
                    )
                }
            }
        }
    }
}
