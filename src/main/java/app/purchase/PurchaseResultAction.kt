package app.purchase

import app.navigation.ComicDetailAction
import app.settings.PointShopFragment
import app.state.LoadState
import app.state.Resource
import app.viewmodel.scrollLiveData
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.app.MageApplication

/**
 * What runs once a point shop item check answers. Kind 7: when the check succeeded, the store's
 * purchase flow starts for the product; once bought, the shop reloads and the purchase is logged
 * with the points owned before it. Loading and failed checks do nothing.
 */
class PurchaseResultAction(
    private val kind: Int,
    private val fragment: PointShopFragment,
    private val productId: String,
    private val asset: PointAsset
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            7 -> {
                if ((result as Resource<*>).state != LoadState.SUCCESS) {
                    return
                }
                // The purchase needs the owned points for its log, and the store's client.
                val ownPoint = fragment.viewModel.scrollLiveData.value ?: return
                val billing = MageApplication.getInstance().billingViewModel ?: return
                val purchased = ComicDetailAction(fragment, asset.point, ownPoint as Any?, 3)
                billing.launchPurchase(fragment.requireActivity(), productId) { purchased() }
            }
            else -> throw IllegalArgumentException("PurchaseResultAction kind $kind")
        }
    }
}
