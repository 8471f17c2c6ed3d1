/*
 * Sets the fragment's isLoaded flag from the billing manager and labels the charge button. It uses
 * the store's formatted price when available and otherwise the yen amount from the shortage
 * response.
 */
package app.callback2

import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse

/**
 * 購入ボタンの表示を設定
 */

suspend fun setupPurchaseButton(fragment: ChargeAndBuyFragment,
                pointShortageLocal: GetShopPointShortageResponse) {

    // The flag is false when no billing view model exists.
    fragment.isLoaded = MageApplication.getInstance().billingViewModel?.let {
        it.billingManager.isProductPurchased(pointShortageLocal.pointAsset.productId)
    } ?: false
    // A null price, whether from a missing view model or an unknown product, selects the yen
    // fallback label.
    val price = MageApplication.getInstance().billingViewModel?.getSkuPrice(pointShortageLocal.pointAsset.productId)
    fragment.binding.chargeAndBuyButton.text = if (price != null) {
        String.format(
            fragment.getString(R.string.purchase_charge_and_buy_store_price_button),
            price
        )
    } else {
        String.format(
            fragment.getString(R.string.purchase_charge_and_buy_button),
            pointShortageLocal.pointAsset.jpy
        )
    }
    // Centering runs after the text is set, so it applies to the new label.
    fragment.binding.chargeAndBuyButton.centerText()
}
