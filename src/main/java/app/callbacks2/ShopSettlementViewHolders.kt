package app.callbacks2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileIconListBinding
import app.viewer3.ShopSpecialOfferActOnSettlementBinding

/** The settlement row of the point shop's lists: its three link buttons, in layout order. */
class ShopBasicSettlementViewHolder(binding: ProfileIconListBinding) : RecyclerView.ViewHolder(binding.root) {
    val bonusButton: TextView = binding.first as TextView
    val miniGameButton: TextView = binding.second as TextView
    val specialOfferButton: TextView = binding.third as TextView
}

/** The campaign lists use the same settlement row. */
typealias ShopFullSettlementViewHolder = ShopBasicSettlementViewHolder

/** The special offer list's settlement row and its two link buttons. */
class ActOnSettlementViewHolder(binding: ShopSpecialOfferActOnSettlementBinding) : RecyclerView.ViewHolder(binding.root) {
    val actOnSettlementButton: TextView = binding.actOnSettlementButton
    val notationsButton: TextView = binding.notationsButton
}
