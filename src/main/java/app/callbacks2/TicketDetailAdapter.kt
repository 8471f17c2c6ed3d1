/*
 * Shows TicketItem rows in three layouts: a held-ticket count, a guidance text, and a ticket entry
 * with expiration, outline, received date and remaining count. getItemViewType derives the layout
 * from each item's type, and onCreateViewHolder inflates that layout and checks its required
 * children. onBindViewHolder chooses what to fill by the holder's class, reading the item at the
 * same position in items.
 */
package app.callbacks2

import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import app.imageload.DateUtility
import app.comic.model.TicketItem
import com.calvotor.mage2.databinding.ListSeparatorBinding
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TicketDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every count, type and bind call, so it must keep the entries the list was laid out
     * with.
     */
    var items: List<TicketItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The row type less one is the view type: type 1 (the held tickets) is OWN_TICKET, type 3
        // (the guidance) is GUIDANCE, and every other type gets the list-item layout.
        return items[position].type - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Required children are checked in order, and missingId tracks the next one, so the
        // exception names the first missing view. Only the count text is kept in the holder.
        if (viewType == OWN_TICKET) {
            val view = ViewHelpers.inflate(parent, R.layout.ticket_detail_own_ticket_item, parent, false)
            var missingId = R.id.premiumTicketCount
            val countText = ViewBindings.findChildViewById<TextView>(view, R.id.premiumTicketCount)
            if (countText != null) {
                missingId = R.id.premiumTicketIcon
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.premiumTicketIcon) != null) {
                    missingId = R.id.premiumTicketTimes
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.premiumTicketTimes) != null) {
                        missingId = R.id.premiumTicketTitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.premiumTicketTitle) != null) {
                            val root = view as ConstraintLayout
                            return TicketOwnHolder(root, countText)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The separator is also bound through ListSeparatorBinding, and only the guidance text is
        // kept in the holder.
        if (viewType == GUIDANCE) {
            val view = ViewHelpers.inflate(parent, R.layout.ticket_detail_guidance_item, parent, false)
            var missingId = R.id.ticketGuidance
            val guidanceText = ViewBindings.findChildViewById<TextView>(view, R.id.ticketGuidance)
            if (guidanceText != null) {
                missingId = R.id.ticketGuidanceSeparator
                val separator = ViewBindings.findChildViewById<android.view.View>(view, R.id.ticketGuidanceSeparator)
                if (separator != null) {
                    ListSeparatorBinding.bind(separator)
                    missingId = R.id.ticketGuidanceTitle
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.ticketGuidanceTitle) != null) {
                        val root = view as ConstraintLayout
                        return TicketGuidanceHolder(root, guidanceText)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any view type besides the two constants, including 1, gets this layout.
        val view = ViewHelpers.inflate(parent, R.layout.ticket_detail_list_item, parent, false)
        var missingId = R.id.expirationDate
        val expirationDate = ViewBindings.findChildViewById<TextView>(view, R.id.expirationDate)
        if (expirationDate != null) {
            missingId = R.id.outline
            val outline = ViewBindings.findChildViewById<TextView>(view, R.id.outline)
            if (outline != null) {
                missingId = R.id.receivedDate
                val receivedDate = ViewBindings.findChildViewById<TextView>(view, R.id.receivedDate)
                if (receivedDate != null) {
                    missingId = R.id.rest
                    val rest = ViewBindings.findChildViewById<TextView>(view, R.id.rest)
                    if (rest != null) {
                        val root = view as ConstraintLayout
                        return TicketListHolder(root, expirationDate, outline, receivedDate, rest)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder kind reads the item at position before the holder's class decides what to
        // fill.
        val item = items[position]
        if (holder is TicketOwnHolder) {
            // Uses the default locale's grouping, so 1234 shows as 1,234 in an English locale.
            holder.countText.text = NumberFormat.getNumberInstance().format(item.quantity)
        } else if (holder is TicketListHolder) {
            val ticket = item.detail
            if (ticket != null) {
                // Parsed as midnight in a fixed GMT-0500 zone; a null result empties the
                // expiration text and leaves its color as it was.
                val expiredDate = DateUtility.parseDate(
                    ticket.expired,
                    "yyyy-MM-dd",
                    timeZone = TimeZone.getTimeZone("GMT-0500")
                )
                if (expiredDate != null) {
                    // The ticket expires one second before the end of its expiration day
                    val nextDay = DateUtility.addHours(24, expiredDate)
                    val calendar = Calendar.getInstance()
                    calendar.time = nextDay
                    calendar.add(Calendar.SECOND, -1)
                    val expiresAt = calendar.time
                    // For expiration day D, expiresAt is 23:59:59 GMT-5 on D, so the warning color
                    // starts at 23:59:59 two days earlier and remains after expiry.
                    val nearlyExpiredFrom = DateUtility.addHours(-48, expiresAt)
                    // The current time is read only at bind, so the color changes only when the
                    // row is bound again.
                    val color = if (Date().before(nearlyExpiredFrom)) {
                        ContextCompat.getColor(holder.itemView.context, R.color.defaultTextBlack)
                    } else {
                        ContextCompat.getColor(holder.itemView.context, R.color.ticketDetailNearlyExpired)
                    }
                    holder.expirationDateText.setTextColor(color)
                    // Shown as MM/dd/yyyy; a null conversion puts an empty value into the resource
                    // string, as for the received date below.
                    val expiration = DateUtility.convertDateFormat(ticket.expired, "yyyy-MM-dd", "MM/dd/yyyy")
                    holder.expirationDateText.text = holder.itemView.resources.getString(
                        R.string.ticket_detail_expiration_date,
                        expiration ?: ""
                    )
                } else {
                    holder.expirationDateText.text = ""
                }
                holder.outlineText.text = ticket.outline
                val received = DateUtility.convertDateFormat(ticket.receivedDate, "yyyy-MM-dd", "MM/dd/yyyy")
                holder.receivedDateText.text = holder.itemView.resources.getString(
                    R.string.ticket_detail_received_date,
                    received ?: ""
                )
                val restFormat = holder.itemView.resources.getString(R.string.ticket_detail_rest_ticket)
                // Remaining count is num minus usedNum, so 10 and 3 give 7, formatted by
                // DateUtility.formatInteger into the resource pattern.
                holder.restText.text = String.format(
                    restFormat,
                    DateUtility.formatInteger(ticket.num - ticket.usedNum)
                )
            }
        } else if (holder is TicketGuidanceHolder) {
            val guidance = holder.itemView.resources.getString(R.string.ticket_detail_ticket_guidance)
            // Flag 0 is the legacy HTML mode, so markup in the resource shows as styled text.
            holder.guidanceText.text = Html.fromHtml(guidance, 0)
        }
    }

    /**
     * Each value is an item type minus one, matching getItemViewType.
     */
    companion object {
        const val OWN_TICKET = 0
        const val GUIDANCE = 2
    }
}
