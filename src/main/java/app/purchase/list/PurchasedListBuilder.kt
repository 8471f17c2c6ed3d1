/*
 * Two builders share one name. The first adds one lazy-list item per purchased magazine and
 * renders each with MagazineItemContent. The second returns a binder for a special-offer point
 * asset row. When the binder is called with an asset list, it sets the icon, point value and price
 * of the asset at the captured index. It then hides and clears the purchase-limit and display
 * texts, wires the buy button and observes the view model's pinned assets.
 */
package app.purchase.list

import app.callbacks.FavoriteCallback
import app.callbacks2.PointAssetAction
import app.collections.ItemList
import app.viewer3.LiveDataExtensions
import app.imageload.ImageUtils
import app.callback2.DispatchLambda as ConfirmLayoutListener
import app.settings.PointShopCallback as ShopPointCallback
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.LifecycleOwner
import android.view.View
import java.text.NumberFormat

fun LazyListScope.PurchasedListBuilder(
    titleMagazineList: ItemList<TitleMagazine>,
    onClickPurchasedItem: FavoriteCallback,
    titleList: ItemList<Title>,
) {
    val length = titleMagazineList.size
    // Kind 0 makes the lambda return null for every index, so all items share one content type;
    // keys are null, so items are keyed by position.
    val indexLambda = ItemIndexLambda(titleMagazineList, 0)
    items(length, null, indexLambda) { index ->
        MagazineItemContent(titleMagazineList, titleList, onClickPurchasedItem, index)
    }
}

/**
 * The index is captured now and used on each later call, so it must be below the size of every
 * list passed in, or list[index] throws.
 */
fun PurchasedListBuilder(
    binding: ShopSpecialOfferPointAssetListItemLayout,
    owner: LifecycleOwner,
    callback: ShopPointCallback?,
    index: Int,
): (List<PointAsset>) -> Unit = { list ->
    val pointAsset = list[index]

    val url = pointAsset.imageUrl
    if (url != null) {
        ImageUtils.loadImage(
            owner,
            ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).pointIcon,
            url,
            true,
        )
    } else {
        // Without an image URL, the icon shows the plain thumbnail background colour instead.
        ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).pointIcon.setImageResource(R.color.commonThumbBg)
    }

    with(ShopSpecialOfferPointAssetListItemLayout) { binding.updatePointValue(pointAsset.point) }

    ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).purchaseLimitLabel.visibility = View.INVISIBLE
    ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).purchaseLimitText.visibility = View.INVISIBLE
    ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).purchaseLimitText.text = ""
    ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).displayText1View.visibility = View.INVISIBLE
    ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).displayText1View.text = ""
    ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).displayText2View.text = ""

    val billing = MageApplication.getInstance().billingViewModel
    val skuPrice = billing?.getSkuPrice(pointAsset.productId)

    val priceTextView = ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).purchaseButton
    if (skuPrice != null) {
        // A store price from the billing view model, when one is present, is shown as given.
        priceTextView.text = skuPrice
    } else {
        val jpyValue = pointAsset.jpy
        // Without a store price, the yen amount is grouped by the default locale's number format
        // and put into the yen label pattern; for example, 1200 becomes 1,200 in an English
        // locale.
        priceTextView.text = String.format(binding.yenLabel, NumberFormat.getNumberInstance().format(jpyValue))
    }

    val priceTextView2 = ShopSpecialOfferPointAssetListItemLayout.bindingOf(binding).purchaseButton
    ImageUtils.setOnClickAction(priceTextView2, PointAssetAction(callback, pointAsset, 3))

    val viewModel = binding.viewModel
    val liveData = viewModel.pinnedAssets

    val fragment = binding.fragment
    LiveDataExtensions.observe(
        liveData,
        fragment,
        ConfirmLayoutListener(23, binding, pointAsset),
    )
}
