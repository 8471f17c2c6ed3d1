package app.ticket

import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication

/**
 * Runs when the day's ticket check (the start-up job PREMIUM_TICKET_TOAST) has gone through the
 * user's tickets: when one runs out within 48 hours, the main screen's notice tells its date.
 */
class TicketCheckCallback : () -> Unit {
    override fun invoke() {
        val application = MageApplication.getInstance()
        val check = application.notifier.noticeRepository
        val expired = check.nearExpirationDate
        if (!check.isExistNearExpirationTicket || expired == null) return
        check.noticeEvent.postValue(
            Pair(
                application.getString(R.string.common_name_premium_ticket),
                application.getString(R.string.my_page_top_own_ticket_expiration_notice, expired)
            )
        )
    }

    companion object {
        @JvmField
        val instance = TicketCheckCallback()
    }
}
