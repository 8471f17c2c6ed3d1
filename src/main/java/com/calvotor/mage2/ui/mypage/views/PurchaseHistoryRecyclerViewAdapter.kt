/*
 * Binds purchase history rows in a paged list. Each row shows the product name, the purchase date
 * inside a localized template and a yen price. As with point history, each bind first reports its
 * position through checkLoadMoreNeeded and then reads from the inherited dataSet.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.PurchaseHistoryListItemBinding
import com.calvotor.mage2.generated.model.PointHistory

import f.a.a.i.DateFormatter

/**
 * 購入履歴一覧を表示するアダプター
 */
class PurchaseHistoryRecyclerViewAdapter :
    HistoryRecyclerViewAdapterBase<PointHistory, PurchaseHistoryRecyclerViewAdapter.ViewHolder>() {
    private var historyDateFormatStr: String? = null
    private var priceFormatStr: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PurchaseHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        checkLoadMoreNeeded(position)
        val item = dataSet[position]
        val date = DateFormatter.format(item.purchaseTime, outputFormat = "MM/dd/yyyy")
        // The month/day/year date is placed into the use_history_date_purchase resource string as
        // its format argument.
        holder.purchaseHistoryDate.text = String.format(
            holder.itemView.resources.getString(R.string.use_history_date_purchase),
            date
        )
        // The yen template is loaded from resources on the first bind and cached in
        // priceFormatStr, so later binds skip the lookup. The jpy value goes through
        // DateFormatter.formatNumber before it is inserted.
        holder.purchaseHistoryPrice.text = (priceFormatStr ?: kotlin.run {
            holder.itemView.resources.getString(R.string.common_price_yen).also {
                priceFormatStr = it
            }
        }).format(DateFormatter.formatNumber(item.jpy))
        holder.purchaseHistoryTitle.text = item.name
    }

    class ViewHolder(binding: PurchaseHistoryListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val purchaseHistoryTitle: TextView = binding.purchaseHistoryTitle
        val purchaseHistoryDate: TextView = binding.purchaseHistoryDate
        val purchaseHistoryPrice: TextView = binding.purchaseHistoryPrice
    }
}
