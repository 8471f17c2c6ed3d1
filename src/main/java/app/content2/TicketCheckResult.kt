package app.content2

import androidx.lifecycle.MutableLiveData

/**
 * The notices of the main screen: the notice (title and message) that its compose view shows, and
 * whether the day's ticket check found a ticket that runs out within 48 hours.
 */
class TicketCheckResult {
    val noticeEvent = MutableLiveData<Pair<String, String>?>()

    var isExistNearExpirationTicket = false

    /** The expiry date ("yyyy-MM-dd") of the ticket that the check found running out. */
    var nearExpirationDate: String? = null
}
