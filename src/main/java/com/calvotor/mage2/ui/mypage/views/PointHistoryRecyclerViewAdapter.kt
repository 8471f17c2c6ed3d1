/*
 * Binds point-flow history rows in a paged list. Each row shows a date, the outline text and the
 * amount, and the amount is coloured by the kind of operation. Before a row is filled,
 * onBindViewHolder passes its position to the base class through checkLoadMoreNeeded. It then
 * reads the item at that position from the inherited dataSet, so the base class owns both the data
 * and the paging check.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.PointTicketHistoryListItemBinding
import com.calvotor.mage2.generated.model.PointFlow

import app.core.base.data.model.PointOperationType as PointOperation
import f.a.a.i.DateFormatter

/**
 * ポイント履歴一覧を表示するアダプター
 */
class PointHistoryRecyclerViewAdapter :
    HistoryRecyclerViewAdapterBase<PointFlow, PointHistoryRecyclerViewAdapter.ViewHolder>() {
    private var historyDateFormatStr: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PointTicketHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every position that gets bound is reported to the base class before the row's data is
        // read.
        checkLoadMoreNeeded(position)
        val item = dataSet[position]
        // The date is always rendered in month/day/year order, whatever the device locale.
        holder.pointTicketHistoryDate.text = DateFormatter.format(item.date, outputFormat = "MM/dd/yyyy")
        holder.pointTicketHistoryTitle.text = item.outline
        holder.pointTicketHistoryValue.text = item.amount
        // The raw operation code is matched against the PointOperation constants.
        val operation =
            EnumUtils.fromCode(item.operation, PointOperation.values())
        // Only GET gets the positive colour. Any other result takes the negative colour, including
        // a code that matches no constant.
        holder.pointTicketHistoryValue.setTextColor(
            when (operation) {
                PointOperation.GET ->
                    ContextCompat.getColor(holder.itemView.context, R.color.useHistoryPointPositive)
                else ->
                    ContextCompat.getColor(holder.itemView.context, R.color.useHistoryPointNegative)
            }
        )
    }

    class ViewHolder(binding: PointTicketHistoryListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val pointTicketHistoryTitle: TextView = binding.pointTicketHistoryTitle
        val pointTicketHistoryDate: TextView = binding.pointTicketHistoryDate
        val pointTicketHistoryValue: TextView = binding.pointTicketHistoryValue
    }
}
