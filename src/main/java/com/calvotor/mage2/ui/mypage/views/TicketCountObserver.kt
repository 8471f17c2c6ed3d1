/*
 * Renders a Ticket into OwnTicketLayout. The total count is passed through
 * DateFormatter.formatCount, and a positive total reveals the expiry notice group.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.View
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Ticket
import f.a.a.i.DateFormatter

class TicketCountObserver(val layout: OwnTicketLayout) : (Ticket) -> Unit {
    override fun invoke(ticket: Ticket) {

        ticket.totalNum.let { total ->
            layout.binding.ownPremiumTicketCount.text = DateFormatter.formatCount(total)

            if (total > 0) {
                layout.binding.ownTicketExpirationNoticeGroup.visibility = View.VISIBLE
                // The expiry date comes from the first detailList entry and is rewritten from
                // year-month-day to month/day/year order.
                layout.binding.ownTicketExpirationNoticeText.text = layout.resources.getString(
                        R.string.my_page_top_own_ticket_expiration_notice,
                        DateFormatter.format(ticket.detailList[0].expired,
                                "yyyy-MM-dd",
                                "MM/dd/yyyy"))
            } else {
                // A total of zero or less hides the whole notice group.
                layout.binding.ownTicketExpirationNoticeGroup.visibility = View.GONE
            }
        }
    }
}
