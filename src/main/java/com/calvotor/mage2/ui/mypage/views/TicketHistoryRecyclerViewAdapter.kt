/*
 * Binds one ticket-flow history row per item: the date as MM/dd/yyyy, the outline as the title,
 * and the amount text as given. The amount's colour depends on the operation type. The list and
 * paging come from HistoryRecyclerViewAdapterBase, and checkLoadMoreNeeded runs before each row is
 * read.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.PointTicketHistoryListItemBinding
import com.calvotor.mage2.generated.model.TicketFlow
import app.core.base.data.model.PointOperationType
import f.a.a.i.DateFormatter

class TicketHistoryRecyclerViewAdapter : HistoryRecyclerViewAdapterBase<TicketFlow, TicketHistoryRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(binding: PointTicketHistoryListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val pointTicketHistoryTitle = binding.pointTicketHistoryTitle
        val pointTicketHistoryDate = binding.pointTicketHistoryDate
        val pointTicketHistoryValue = binding.pointTicketHistoryValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PointTicketHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        checkLoadMoreNeeded(position)
        val pointFlow = dataSet[position]
        holder.pointTicketHistoryDate.text = DateFormatter.format(date = pointFlow.date, format = "MM/dd/yyyy")
        holder.pointTicketHistoryTitle.text = pointFlow.outline
        // The amount string is shown as it arrives. Only its colour marks the direction.
        holder.pointTicketHistoryValue.text = pointFlow.amount
        // The operation code is matched against PointOperationType.values() through
        // EnumUtils.fromCode.
        val pointOperation = EnumUtils.fromCode(pointFlow.operation, PointOperationType.values())
        // GET gets the positive colour, and any other result gets the negative one. Both branches
        // set a colour, so a recycled view never keeps the previous row's colour.
        when (pointOperation) {
            PointOperationType.GET -> holder.pointTicketHistoryValue.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.useHistoryPointPositive))
            else -> holder.pointTicketHistoryValue.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.useHistoryPointNegative))
        }
    }

    private var historyDateFormatStr: String? = null
}
