/*
 * Updates a TicketDetailFragment from a Ticket. When no detail has tickets left, it shows HTML
 * guidance text and hides the ticket group. Otherwise it refills the existing TicketDetailAdapter
 * with a header row, one row for each remaining detail and a footer row, then shows the group and
 * hides the guidance.
 */
package app.settings

import android.text.Html
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Ticket
import app.callbacks2.TicketDetailAdapter
import app.comic.model.TicketItem

class TicketDetailUpdater(
    private val owner: TicketDetailFragment,
) : (Ticket) -> Unit {

    override fun invoke(ticket: Ticket) {
        // Null details are dropped, and so are details whose num does not exceed usedNum. For
        // example, num 3 with usedNum 3 is dropped, and num 3 with usedNum 1 stays.
        val activeTicketDetails = ticket.detailList
            .filterNotNull()
            .filter { it.num > it.usedNum }

        if (activeTicketDetails.isEmpty()) {
            // FROM_HTML_MODE_LEGACY renders the guidance string's markup as styled text.
            val guidanceHtml = owner.getString(R.string.ticket_detail_ticket_guidance_usage_android)
            (owner.binding!!.guidanceText as TextView).text =
                Html.fromHtml(guidanceHtml, Html.FROM_HTML_MODE_LEGACY)
            (owner.binding!!.ticketGroup as Group).visibility = View.GONE
            (owner.binding!!.guidanceScroll as ScrollView).visibility = View.VISIBLE
        } else {
            val recyclerView = owner.binding!!.ticketRecycler as RecyclerView
            val adapter = recyclerView.adapter
            // Rows are rebuilt only when the list already has a TicketDetailAdapter. Either way,
            // the visibility switch below still runs.
            if (adapter is TicketDetailAdapter) {
                // Every row carries the ticket's totalNum.
                val totalNum = owner.viewModel.let { ticket.totalNum }
                val items = mutableListOf<TicketItem>()
                // 1 = header row, 2 = detail row, 3 = footer row
                items += TicketItem(1, totalNum, null)
                items += activeTicketDetails.map { detail ->
                    TicketItem(2, totalNum, detail)
                }
                items += TicketItem(3, totalNum, null)
                adapter.items = items
                // The whole list is replaced, so the whole dataset is refreshed rather than single
                // items.
                adapter.notifyDataSetChanged()
            }
            (owner.binding!!.ticketGroup as Group).visibility = View.VISIBLE
            (owner.binding!!.guidanceScroll as ScrollView).visibility = View.GONE
        }
    }
}
