/*
 * A shop list row that looks up and binds its child views once inflation finishes, then shows a
 * point amount driven by a shared asset view model. setUp must run first. It stores the fragment
 * and fetches the AssetViewModel scoped to it. observeViewModel needs both to register, on
 * pointLiveData, a ShopPointActionLambda built from the row position, this layout and the
 * callback. That lambda can reach the private binding and the number formatting through the
 * companion's bindingOf and updatePointValue. A row keeps at most one such observer, because each
 * new bind removes the previous one.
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
import app.callback2.ShopPointActionLambda
import app.settings.PointShopCallback
import app.ui.binding.ShopPointAssetListItemBinding
import app.viewmodel.AssetViewModel
import app.viewmodel.ShopViewModelFactory
import com.kodansha.kmanga.R
import java.text.NumberFormat

class ShopPointAssetListItemLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {
    private var _binding: ShopPointAssetListItemBinding? = null
    /**
     * Throws if read before onFinishInflate has built the binding, because the backing field stays
     * null until every lookup there succeeds.
     */
    private val binding: ShopPointAssetListItemBinding
        get() = _binding!!
    /**
     * Resolved once when the view is constructed, then used as a format pattern that takes the
     * grouped number as its argument.
     */
    private val pointLabel: String = resources.getString(R.string.common_point_value)
    val yenLabel: String = resources.getString(R.string.common_price_yen)

    lateinit var viewModel: AssetViewModel
    lateinit var fragment: Fragment

    private fun setShopPointValue(value: Int) {
        // Grouping follows the default locale. For example, 12000 becomes "12,000" under an
        // English locale before it is placed into the label.
        val text = NumberFormat.getNumberInstance().format(value)
        binding.pointValue.text = String.format(pointLabel, text)
    }

    fun observeViewModel(position: Int, callback: PointShopCallback) {
        // A rebound row drops the observer of its previous bind before it adds the new one.
        itemObserver?.let { viewModel.pointLiveData.removeObserver(it) }
        // The observer wraps a ShopPointActionLambda for this position, row and callback.
        // viewModel and fragment must already be set by setUp, or the lateinit access throws.
        val observer = Observer<Any?>(ShopPointActionLambda(position, this, callback))
        itemObserver = observer
        // With the fragment as owner, LiveData removes this observer on its own once the fragment
        // is destroyed.
        viewModel.pointLiveData.observe(fragment, observer)
    }

    /**
     * Holds the observer from the latest observeViewModel call, or null before the first call, so
     * that the next call can unregister it.
     */
    private var itemObserver: Observer<Any?>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Looks up every child view; the first missing one is reported by its resource name
        var id = R.id.shopPointAssetDisplayText1
        val displayText1 = ViewBindings.findChildViewById<TextView>(this, id)
        if (displayText1 != null) {
            id = R.id.shopPointAssetDisplayText1Layout
            // This layout is only checked for presence; it is not kept in the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, id) != null) {
                id = R.id.shopPointAssetDisplayText2
                val displayText2 = ViewBindings.findChildViewById<TextView>(this, id)
                if (displayText2 != null) {
                    id = R.id.shopPointIcon
                    val pointIcon = ViewBindings.findChildViewById<ImageView>(this, id)
                    if (pointIcon != null) {
                        id = R.id.shopPointPurchaseButton
                        val purchaseButton = ViewBindings.findChildViewById<TextView>(this, id)
                        if (purchaseButton != null) {
                            id = R.id.shopPointValue
                            val pointValue = ViewBindings.findChildViewById<TextView>(this, id)
                            if (pointValue != null) {
                                id = R.id.shopPurchaseLimitLabel
                                val limitLabel = ViewBindings.findChildViewById<ImageView>(this, id)
                                if (limitLabel != null) {
                                    id = R.id.shopPurchaseLimitText
                                    val limitText = ViewBindings.findChildViewById<TextView>(this, id)
                                    if (limitText != null) {
                                        _binding = ShopPointAssetListItemBinding(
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
        // Here id still names the lookup that failed. For example, if the purchase button is
        // absent, id is still R.id.shopPointPurchaseButton and that name goes into the exception.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setUp(fragment: Fragment) {
        this.fragment = fragment
        // ViewModelProvider keyed on the fragment returns the same AssetViewModel to every row set
        // up with that fragment, so all of them observe one pointLiveData.
        this.viewModel = ViewModelProvider(fragment, ShopViewModelFactory()).get(AssetViewModel::class.java)
    }

    companion object {
        // Gives the point action callback access to the private binding
        @JvmStatic
        fun bindingOf(layout: ShopPointAssetListItemLayout): ShopPointAssetListItemBinding {
            return layout.binding
        }

        @JvmStatic
        fun ShopPointAssetListItemLayout.updatePointValue(value: Int) {
            setShopPointValue(value)
        }
    }
}
