package app.callbacks2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The ticket detail row of the held tickets: their count. */
class TicketOwnHolder(view: View, val countText: TextView) : RecyclerView.ViewHolder(view)

/** A ticket detail row of one ticket: expiry, outline, date received and tickets left. */
class TicketListHolder(
    view: View,
    val expirationDateText: TextView,
    val outlineText: TextView,
    val receivedDateText: TextView,
    val restText: TextView,
) : RecyclerView.ViewHolder(view)

/** The ticket detail row with the guidance text. */
class TicketGuidanceHolder(view: View, val guidanceText: TextView) : RecyclerView.ViewHolder(view)
