package app.pointasset

import androidx.lifecycle.LifecycleOwner
import app.purchase.list.PurchasedListBuilder
import app.settings.PointShopCallback
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout

/**
 * Shows the point asset at index of each list it is handed in a special offer row: icon, points,
 * price and the sale's bonus, with the purchase button handing the asset's product id to callback
 * (once the store is connected). The binding is PurchasedListBuilder's special-offer binder.
 */
class SalePointAssetListObserver(
    private val index: Int,
    private val layout: ShopSpecialOfferPointAssetListItemLayout,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: PointShopCallback?
) : (List<PointAsset>) -> Unit {

    override fun invoke(assets: List<PointAsset>) {
        PurchasedListBuilder(layout, lifecycleOwner, callback, index)(assets)
    }
}
