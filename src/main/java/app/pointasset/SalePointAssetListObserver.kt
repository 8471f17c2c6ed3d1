package app.pointasset

import androidx.lifecycle.LifecycleOwner
import app.callbacks2.PointAssetAction
import app.imageload.ImageUtils
import app.settings.PointShopCallback
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout.Companion.updatePointValue
import java.text.NumberFormat

/**
 * Shows the point asset at index of each list it is handed in a special offer row: icon, points
 * and price, with the purchase button handing the asset's product id to callback (once the store
 * is connected).
 */
class SalePointAssetListObserver(
    private val index: Int,
    private val layout: ShopSpecialOfferPointAssetListItemLayout,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: PointShopCallback?
) : (List<PointAsset>) -> Unit {

    override fun invoke(assets: List<PointAsset>) {
        val asset = assets.getOrNull(index) ?: return
        val binding = ShopSpecialOfferPointAssetListItemLayout.bindingOf(layout)
        val imageUrl = asset.imageUrl
        if (imageUrl != null) {
            ImageUtils.loadImage(lifecycleOwner, binding.pointIcon, imageUrl, true)
        } else {
            binding.pointIcon.setImageResource(R.color.commonThumbBg)
        }
        layout.updatePointValue(asset.point)
        binding.purchaseLimitLabel.visibility = android.view.View.INVISIBLE
        binding.purchaseLimitText.visibility = android.view.View.INVISIBLE
        binding.purchaseLimitText.text = ""
        binding.displayText1View.text = ""
        binding.displayText2View.text = ""
        // The store's price when it knows the product, else the asset's yen amount.
        val price = com.facebook.appevents.g_2.o().billingViewModel?.getSkuPrice(asset.productId)
            ?: String.format(
                layout.resources.getString(R.string.common_price_yen),
                NumberFormat.getNumberInstance().format(asset.jpy)
            )
        binding.purchaseButton.text = price
        ImageUtils.setOnClickAction(binding.purchaseButton, PointAssetAction(callback, asset, 1))
    }
}
