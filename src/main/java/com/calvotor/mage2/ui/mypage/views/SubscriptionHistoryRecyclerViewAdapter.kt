/*
 * Binds one subscription history row per item: the name, the start and finish dates, and the price
 * in yen. The item list and paging come from HistoryRecyclerViewAdapterBase, through dataSet and
 * checkLoadMoreNeeded. The three format strings are read from resources on the first bind and kept
 * in fields, so later binds skip those resource lookups.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.SubscriptionHistoryListItemBinding
import com.calvotor.mage2.generated.model.SubscriptionHistory
import f.a.a.i.DateFormatter
import java.text.NumberFormat

class SubscriptionHistoryRecyclerViewAdapter : HistoryRecyclerViewAdapterBase<SubscriptionHistory, SubscriptionHistoryRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(binding: SubscriptionHistoryListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val subscriptionHistoryTitle = binding.subscriptionHistoryTitle
        val subscriptionHistoryStartDate = binding.subscriptionHistoryStartDate
        val subscriptionHistoryEndDate = binding.subscriptionHistoryEndDate
        val subscriptionHistoryPrice = binding.subscriptionHistoryPrice
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SubscriptionHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This runs on every bind with the row's position, before the row's data is read.
        checkLoadMoreNeeded(position)
        val subscriptionHistory = dataSet[position]

        // The format is loaded only when nothing is cached yet. Once set, the field is never
        // cleared in this class.
        if (startDateFormatStr == null) {
            startDateFormatStr = holder.itemView.resources.getString(R.string.use_history_date_subscription_start)
        }
        startDateFormatStr?.also {
            holder.subscriptionHistoryStartDate.text = DateFormatter.format(subscriptionHistory.startTime, format = it)
        }

        if (finishDateFormatStr == null) {
            finishDateFormatStr = holder.itemView.resources.getString(R.string.use_history_date_subscription_finish)
        }
        finishDateFormatStr?.also {
            holder.subscriptionHistoryEndDate.text = DateFormatter.format(subscriptionHistory.finishTime, format = it)
        }

        if (priceFormatStr == null) {
            priceFormatStr = holder.itemView.resources.getString(R.string.common_price_yen)
        }
        // A null jpy becomes an empty string in the price text. Otherwise the number is grouped
        // with the default-locale NumberFormat (for example 1200 becomes "1,200" in an English
        // locale) and placed into the yen format string.
        holder.subscriptionHistoryPrice.text = priceFormatStr?.format(subscriptionHistory.jpy?.let { NumberFormat.getNumberInstance().format(it) } ?: "")

        holder.subscriptionHistoryTitle.text = subscriptionHistory.name
    }

    /**
     * These cache the resource strings from the first bound holder. They keep their values for the
     * adapter's lifetime.
     */
    private var startDateFormatStr: String? = null
    private var finishDateFormatStr: String? = null
    private var priceFormatStr: String? = null
}
