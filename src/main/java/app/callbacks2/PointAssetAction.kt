/*
 * Runs one step of a point-asset purchase as a no-argument function. Kinds 0 and 2 pass the
 * asset's product id to the optional callback. Any other kind builds a new action for the same
 * callback and asset and hands it to BillingViewModel.checkConnectedThen.
 */
package app.callbacks2

import app.settings.PointShopCallback
import app.viewmodel.BillingViewModel
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.PointAsset

// Kinds 1 and 3 hand kinds 0 and 2 to the billing manager instead of running them directly.
class PointAssetAction(
    val callback: PointShopCallback?,
    val asset: PointAsset,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> callback?.invoke(asset.productId)
            1 -> {
                val manager = MageApplication.getInstance().billingViewModel
                // If the application has no billing view model, nothing runs and the callback is
                // not reached.
                manager?.let { BillingViewModel.checkConnectedThen(it, PointAssetAction(callback, asset, 0)) }
            }
            2 -> callback?.invoke(asset.productId)
            else -> {
                val manager = MageApplication.getInstance().billingViewModel
                manager?.let { BillingViewModel.checkConnectedThen(it, PointAssetAction(callback, asset, 2)) }
            }
        }
    }
}
