package app.viewer3

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The special offer shop's settlement row (shop_special_offer_act_on_settlement): its two link
 * buttons. kind names the layout role the binding was built for.
 */
class ShopSpecialOfferActOnSettlementBinding(
    private val rootView: ConstraintLayout,
    @JvmField val actOnSettlementButton: TextView,
    @JvmField val notationsButton: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
