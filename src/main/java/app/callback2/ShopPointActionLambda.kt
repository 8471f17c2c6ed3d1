/*
 * Dispatches one of seven callback bodies, picked by an actionType that the constructor sets. The
 * layout constructor fixes kind 5, the String constructor fixes kind 2, and the general
 * constructor takes any kind. The fields data, handler and index are untyped, and each branch
 * casts them and p1 to the types it expects, so a constructor call must pair a kind with matching
 * objects. Kind 0 continues the point-shortage chain started by PointShortageAction. Kinds 1 and 4
 * fill a lazy list and kind 3 shows a notification. The rest cover reservation dialogs, a shop row
 * and a comment like toggle.
 */
package app.callback2

import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import app.bookshelf.ui.DialogHost
import app.callbacks2.PointAssetAction
import app.comment2.CommentAdapter
import app.comment2.ItemViewHolder
import app.comments.IndexedItemLambda
import app.comments.LazyListItemContent
import app.imageload.ImageUtils
import app.purchase.ApiLookups
import app.purchase.SwitchLambda
import app.settings.PointShopCallback
import app.viewer3.LiveDataExtensions
import app.viewmodel.NotifyMessage
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.views.SlideDownNotificationLayout
import com.calvotor.mage2.ui.mypage.views.ShopPointAssetListItemLayout
import reservation.dialog.ComicReservationDialogFragment
import reservation.dialog.ReservationResultFragment
import android.os.Bundle
import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.core.content.res.ResourcesCompat
import java.text.NumberFormat
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopPointActionLambda private constructor(
    @JvmField val actionType: Int,
    @JvmField val index: Int,
    @JvmField val data: Any?,
    @JvmField val handler: Any?
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    public constructor(index: Int, layout: ShopPointAssetListItemLayout, callback: PointShopCallback) : this(5, index, layout, callback)
    /**
     * Any kind is accepted, and values outside 0 to 5 run the like-toggle branch.
     */
    public constructor(data: Any?, handler: Any?, index: Int, kind: Int) : this(kind, index, data, handler)
    public constructor(data: String, index: Int, dialog: DialogHost?) : this(2, index, data, dialog)

    override fun invoke(p1: Any?) {
        val index = this.index
        val handler = this.handler
        val data = this.data
        when (actionType) {
            0 -> {
                val shortageResponse = handler as GetShopPointShortageResponse
                val fragment = data as ChargeAndBuyFragment
                // Uses the response-first constructor, so this action pays for the episode once it
                // runs.
                val action = PointShortageAction(shortageResponse, index, fragment)
                val application = MageApplication.getInstance()
                // The purchase is launched on the application scope rather than the fragment's, on
                // the Default dispatcher.
                application.applicationScope.launch(Dispatchers.Default) { launchPointPurchase(fragment, shortageResponse, action) }
            }

            1 -> {
                val itemsList = p1 as LazyListScope
                val items = data as List<*>
                val count = items.size
                val contentTypeFn = IndexedItemLambda(items, 0)
                // index and the list go to LazyListItemContent. No key function is given, so items
                // are keyed by position.
                val content = LazyListItemContent(index, 0, items, handler as MultiActionHandler)
                itemsList.items(count, null, contentTypeFn) { content(it) }
            }

            2 -> {
                val response = p1 as ComicReservationStatusResponse
                val badge = response.badge
                val dialogHost = handler as DialogHost?
                if (badge == 4) {
                    // data is the String given to the kind-2 constructor and index is that
                    // constructor's index; both travel inside the dialog data.
                    val dialogData = ComicReservationDialogData(
                        response.comicId, response.titleId, response.comicName, response.authorText, response.coverImageUrl, response.accountPoint, response.point, response.startTime, response.pointBack, response.campaignText, data as String, this.index
                    )
                    val fragment = ComicReservationDialogFragment()
                    val args = Bundle()
                    args.putParcelable("comic_reservation_dialog_data", dialogData)
                    fragment.setArguments(args)
                    dialogHost?.showDialog(fragment)
                } else if (badge == 5) {
                    val comicId = response.comicId
                    val titleId = response.titleId
                    val point = response.point
                    val fragment = ReservationResultFragment()
                    val args = Bundle()
                    // Unlike badge 4, only the ids and the point are passed, each under its own
                    // argument key.
                    args.putString("dialog_type", "reservation_cancel_confirm")
                    args.putInt("comic_id", comicId)
                    args.putInt("title_id", titleId)
                    args.putInt("reservation_point", point)
                    fragment.setArguments(args)
                    dialogHost?.showDialog(fragment)
                }
            }

            3 -> {
                val message = p1 as NotifyMessage
                val activity = handler as MainActivity
                // data is the notification layout itself, and index is passed through unchanged.
                SlideDownNotificationLayout.showNotification(data as SlideDownNotificationLayout, message, activity, index)
            }

            4 -> {
                val itemsList = p1 as LazyListScope
                val items = data as List<*>
                val count = items.size
                val keyFn = IndexedItemLambda(items, 4)
                val contentTypeFn = IndexedItemLambda(items, 5)
                val content = LazyListItemContent(index, 2, items, handler as SwitchLambda)
                // Unlike kind 1, a key function is given and its result is asserted non-null, so a
                // null key throws.
                itemsList.items(count, { keyFn(it)!! }, contentTypeFn) { content(it) }
            }

            5 -> {
                val list = p1 as List<*>
                // p1 is the whole asset list, and index must lie within it.
                val asset = list.get(index) as PointAsset
                val imageUrl = asset.imageUrl
                val layout = data as ShopPointAssetListItemLayout
                val loaded = if (imageUrl != null) {
                    val fragment = layout.fragment
                    ImageUtils.loadImage(fragment.getViewLifecycleOwner(), ShopPointAssetListItemLayout.bindingOf(layout).pointIcon, imageUrl, true)
                    Unit
                } else {
                    null
                }
                // no image was requested: fall back to the placeholder background
                if (loaded == null) {
                    ShopPointAssetListItemLayout.bindingOf(layout).pointIcon.setImageResource(R.color.commonThumbBg)
                }
                ShopPointAssetListItemLayout.run { layout.updatePointValue(asset.point) }
                // 4 is View.INVISIBLE, so these views are hidden but keep their space, and their
                // texts are cleared as well.
                ShopPointAssetListItemLayout.bindingOf(layout).purchaseLimitLabel.setVisibility(4)
                ShopPointAssetListItemLayout.bindingOf(layout).purchaseLimitText.setVisibility(4)
                ShopPointAssetListItemLayout.bindingOf(layout).purchaseLimitText.setText("")
                ShopPointAssetListItemLayout.bindingOf(layout).displayText1View.setVisibility(4)
                ShopPointAssetListItemLayout.bindingOf(layout).displayText1View.setText("")
                ShopPointAssetListItemLayout.bindingOf(layout).displayText2View.setText("")
                val billing = MageApplication.getInstance().billingViewModel
                val productPrice = billing?.getSkuPrice(asset.productId)
                val textView = ShopPointAssetListItemLayout.bindingOf(layout).purchaseButton
                // A store price from the billing view model wins. Otherwise jpy is grouped by the
                // default locale's number format and put into yenLabel; for example, 1200 becomes
                // 1,200 in an English locale.
                val priceText = productPrice ?: String.format(layout.yenLabel, NumberFormat.getNumberInstance().format(asset.jpy))
                textView.setText(priceText)
                // Tapping the button hands the callback and this asset to PointAssetAction of kind
                // 1.
                ImageUtils.setOnClickAction(ShopPointAssetListItemLayout.bindingOf(layout).purchaseButton, PointAssetAction(handler as PointShopCallback, asset, 1))
                val viewModel = layout.viewModel
                val purchaseState = viewModel.pinnedAssets
                // Keeps observing pinnedAssets for the fragment, handing the row and asset to
                // DispatchLambda of kind 21.
                LiveDataExtensions.observeInFragment(purchaseState, layout.fragment, DispatchLambda(21, layout, asset))
            }

            else -> {
                // p1 is the new like state: 1 means liked and any other value unliked.
                val likeState = (p1 as Number).toInt()
                val adapter = data as CommentAdapter
                val isLiked = likeState == 1
                val holder = handler as ItemViewHolder
                holder.expanded = isLiked
                val binding = holder.binding
                if (isLiked) {
                    (binding.divider as ImageView).setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.getResources(), R.drawable.icon_heart_on, null))
                    // holder.position serves as the like count. The pre-increment raises it before
                    // formatting, so 10 becomes 11 and 11 is shown.
                    binding.valueText.setText(ApiLookups.formatNumber(++holder.position))
                } else {
                    (binding.divider as ImageView).setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.getResources(), R.drawable.icon_heart_off, null))
                    // The pre-decrement lowers the count first, so 11 becomes 10 and 10 is shown.
                    binding.valueText.setText(ApiLookups.formatNumber(--holder.position))
                }
                val mutableList = adapter.data
                // The adapter's item at index is replaced by a copy with the new count and state,
                // so the backing list matches the row.
                mutableList.set(index, mutableList.get(index).copy(likes = holder.position, isLike = likeState))
            }
        }
    }
}
