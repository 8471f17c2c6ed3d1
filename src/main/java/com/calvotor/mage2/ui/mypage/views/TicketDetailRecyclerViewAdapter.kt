/*
 * Shows a list of ticket details followed by one fixed guidance row. itemCount is dataSet.size +
 * 1, and getItemViewType maps the last position to the guidance type, so every other position
 * indexes dataSet directly. A ticket row shows the ticket outline, the received date, the
 * remaining count (num - usedNum) and the expiry date. The expiry date is parsed at GMT-0500 and
 * switches to a warning colour from 48 hours before the ticket expires. The guidance row renders
 * an HTML resource string. Assigning dataSet rebinds the whole list through notifyDataSetChanged.
 */
package com.calvotor.mage2.ui.mypage.views

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.TicketDetailGuidanceItemBinding
import com.calvotor.mage2.databinding.TicketDetailListItemBinding
import com.calvotor.mage2.generated.model.TicketDetail
import f.a.a.i.DateFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TicketDetailRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ListItemViewHolder(binding: TicketDetailListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val outline = binding.outline
        val rest = binding.rest
        val expirationDate = binding.expirationDate
        val receivedDate = binding.receivedDate
    }

    class GuidanceViewHolder(binding: TicketDetailGuidanceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val ticketGuidance = binding.ticketGuidance
    }

    /**
     * Any new list triggers a full refresh, so no per-item animations run.
     */
    var dataSet: List<TicketDetail> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * With an empty dataSet, itemCount is 1, so position 0 is the guidance row.
     */
    override fun getItemViewType(position: Int): Int = run {
        when (position) {
            itemCount - 1 -> ITEM_VIEW_TYPE_GUIDANCE
            else -> ITEM_VIEW_TYPE_LIST_ITEM
        }
    }

    /**
     * The extra 1 is the guidance row, which has no entry in dataSet.
     */
    override fun getItemCount(): Int = dataSet.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ITEM_VIEW_TYPE_GUIDANCE -> GuidanceViewHolder(TicketDetailGuidanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> ListItemViewHolder(TicketDetailListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListItemViewHolder) {
            // Only positions below dataSet.size reach this branch, because the last position is
            // always the guidance row.
            val ticketDetail = dataSet[position]

            // The expiry day is parsed as midnight at GMT-0500. If parsing fails, the result is
            // null: the expiry text is cleared and the text colour is not touched.
            val expireDate = DateFormatter.parse(ticketDetail.expired, "yyyy-MM-dd", timeZone = TimeZone.getTimeZone("GMT-0500"))
            val shouldDisplayExpireDate = if (expireDate != null) {
                // The ticket expires one second before the end of its expiry day; warn 48 hours ahead of that
                val expire = DateFormatter.addHours(expireDate, 24)
                val calendar = Calendar.getInstance()
                calendar.time = expire
                calendar.add(Calendar.SECOND, -1)
                // For expiry day D, expire is D+1 at 00:00 and one second earlier is D at
                // 23:59:59, all at GMT-0500. The warning therefore starts at D-2 23:59:59
                // GMT-0500.
                val timeToNotify = DateFormatter.addHours(calendar.time, -48)
                val now = Date()
                // Before the warning moment the default colour is used. From then on, including
                // after expiry, the nearly-expired colour is used.
                if (now.before(timeToNotify)) {
                    holder.expirationDate.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.defaultTextBlack))
                } else {
                    holder.expirationDate.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.ticketDetailNearlyExpired))
                }
                true
            } else {
                false
            }

            if (shouldDisplayExpireDate) {
                // The date is reformatted from yyyy-MM-dd to MM/dd/yyyy. If DateFormatter.format
                // returns null, an empty date goes into the text.
                holder.expirationDate.text = holder.itemView.resources.getString(R.string.ticket_detail_expiration_date, DateFormatter.format(ticketDetail.expired, "yyyy-MM-dd", "MM/dd/yyyy") ?: "")
            } else {
                holder.expirationDate.text = ""
            }

            holder.outline.text = ticketDetail.outline

            // The received date goes through the same MM/dd/yyyy conversion, with an empty-string
            // fallback.
            holder.receivedDate.text = holder.itemView.resources.getString(R.string.ticket_detail_received_date, DateFormatter.format(ticketDetail.receivedDate, "yyyy-MM-dd", "MM/dd/yyyy") ?: "")

            val num = ticketDetail.num
            val usedNeam = ticketDetail.usedNum
            val restString = holder.itemView.resources.getString(R.string.ticket_detail_rest_ticket)
            // The remaining count is num minus usedNum: for example 5 and 2 give 3. It passes
            // through DateFormatter.formatCount and then into the resource format.
            holder.rest.text = restString.format(DateFormatter.formatCount(num - usedNeam))
        } else if (holder is GuidanceViewHolder) {
            val guidanceText = holder.itemView.resources.getString(R.string.ticket_detail_ticket_guidance)
            // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the single-argument form.
            holder.ticketGuidance.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")
                Html.fromHtml(guidanceText)
            } else {
                Html.fromHtml(guidanceText, Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    /**
     * These are the two view types returned by getItemViewType and handled by onCreateViewHolder.
     */
    companion object {
        private const val ITEM_VIEW_TYPE_LIST_ITEM = 0
        private const val ITEM_VIEW_TYPE_GUIDANCE = 1
    }
}
