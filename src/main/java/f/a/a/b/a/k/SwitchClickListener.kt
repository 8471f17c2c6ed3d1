package f.a.a.b.a.k

import android.view.View
import com.calvotor.mage2.ui.common.dialog.TicketHelpDialog

/** The ticket help's switch: a tap turns the title's ticket notification on or off. */
class SwitchClickListener(private val dialog: TicketHelpDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.viewModel.changeTicketNotification()
    }
}
