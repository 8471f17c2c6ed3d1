/*
 * A sale row in the shop list that looks up and binds its child views once inflation finishes,
 * then shows one point asset taken from the shared asset list. setUp stores the fragment and the
 * fragment-scoped AssetViewModel, and showItem needs both. showItem registers, on pointAssets, a
 * SalePointAssetListObserver for the row's position, passing the fragment's view lifecycle owner
 * and the callback. Outside code reaches the private binding and the number formatting through the
 * companion's bindingOf and updatePointValue. Each row keeps at most one observer and replaces it
 * when shown again.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.binding.ShopSpecialOfferPointAssetListItemBinding
import app.viewmodel.AssetViewModel
import app.viewmodel.ShopViewModelFactory
import app.viewmodel.pointAssets
import app.pointasset.SalePointAssetListObserver
import com.calvotor.mage2.generated.model.PointAsset
import com.kodansha.kmanga.R
import java.text.NumberFormat

class ShopSpecialOfferPointAssetListItemLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    private var _binding: ShopSpecialOfferPointAssetListItemBinding? = null
    /**
     * Throws if read before onFinishInflate, because the backing field is set there only after
     * every lookup succeeds.
     */
    private val binding: ShopSpecialOfferPointAssetListItemBinding
        get() = _binding!!
    /**
     * Read once at construction and used as a format pattern for the grouped number.
     */
    private val pointLabel: String = resources.getString(R.string.common_point_value)
    val yenLabel: String = resources.getString(R.string.common_price_yen)

    lateinit var viewModel: AssetViewModel
    lateinit var fragment: Fragment

    private fun setShopPointValue(value: Int) {
        // Uses the default locale's grouping. For example, 1500 becomes "1,500" in an English
        // locale and is then placed into pointLabel.
        val text = NumberFormat.getNumberInstance().format(value)
        binding.pointValue.text = String.format(pointLabel, text)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Looks up every child view; the first missing one is reported by its resource name
        var id = R.id.shopSpecialOfferPointAssetDisplayText1
        val displayText1 = ViewBindings.findChildViewById<TextView>(this, id)
        if (displayText1 != null) {
            id = R.id.shopSpecialOfferPointAssetDisplayText1Layout
            // Required only as a presence check; the binding does not keep this layout.
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, id) != null) {
                id = R.id.shopSpecialOfferPointAssetDisplayText2
                val displayText2 = ViewBindings.findChildViewById<TextView>(this, id)
                if (displayText2 != null) {
                    id = R.id.shopSpecialOfferPointIcon
                    val pointIcon = ViewBindings.findChildViewById<ImageView>(this, id)
                    if (pointIcon != null) {
                        id = R.id.shopSpecialOfferPointPurchaseButton
                        val purchaseButton = ViewBindings.findChildViewById<TextView>(this, id)
                        if (purchaseButton != null) {
                            id = R.id.shopSpecialOfferPointValue
                            val pointValue = ViewBindings.findChildViewById<TextView>(this, id)
                            if (pointValue != null) {
                                id = R.id.shopSpecialOfferPurchaseLimitLabel
                                val limitLabel = ViewBindings.findChildViewById<ImageView>(this, id)
                                if (limitLabel != null) {
                                    id = R.id.shopSpecialOfferPurchaseLimitText
                                    val limitText = ViewBindings.findChildViewById<TextView>(this, id)
                                    if (limitText != null) {
                                        _binding = ShopSpecialOfferPointAssetListItemBinding(
                                            this,
                                            displayText1,
                                            displayText2,
                                            pointIcon,
                                            purchaseButton,
                                            pointValue,
                                            limitLabel,
                                            limitText
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first lookup that returned null, and its resource name goes into the
        // exception. For example, a missing point icon leaves R.id.shopSpecialOfferPointIcon here.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setUp(fragment: Fragment) {
        this.fragment = fragment
        // Scoped to the fragment, so every row set up with the same fragment observes one shared
        // pointAssets list.
        this.viewModel = ViewModelProvider(
            fragment,
            ShopViewModelFactory()
        ).get(AssetViewModel::class.java)
    }

    /**
     * Shows the point asset at [position] of the shop's assets, now and on each update; the
     * purchase button hands its product id to [callback].
     */
    fun showItem(position: Int, callback: ((String) -> Unit)?) {
        // A rebound row drops the observer of its previous bind before it adds the new one.
        itemObserver?.let { viewModel.pointAssets.removeObserver(it) }
        // fragment and viewModel are lateinit, so setUp must come before this call. The fragment's
        // view lifecycle owner is read here as well, which throws if the fragment has no view.
        val observer = Observer<List<PointAsset>>(SalePointAssetListObserver(position, this, fragment.viewLifecycleOwner, callback))
        itemObserver = observer
        // The owner is the fragment itself rather than its view, so LiveData drops this observer
        // only when the fragment is destroyed. The explicit removal above handles rebinding before
        // that.
        viewModel.pointAssets.observe(
            fragment,
            observer
        )
    }

    /**
     * Holds the observer of the latest showItem call, or null until the first call, so that the
     * next call can unregister it.
     */
    private var itemObserver: Observer<List<PointAsset>>? = null

    companion object {
        // Gives callbacks outside this class access to the private binding
        @JvmStatic
        fun bindingOf(layout: ShopSpecialOfferPointAssetListItemLayout): ShopSpecialOfferPointAssetListItemBinding {
            return layout.binding
        }

        @JvmStatic
        fun ShopSpecialOfferPointAssetListItemLayout.updatePointValue(value: Int) {
            setShopPointValue(value)
        }
    }
}
