/*
 * Decides, from the account's point total, ticket count and a count passed in by the caller,
 * whether a login needs confirming first. If it does, it shows a yes/no dialog whose answer
 * LoginFragment receives under request_key_login_caution_dialog. Otherwise it calls
 * LoginFragment.loginWithEmail at once.
 */
package app.settings

import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import app.purchase.ApiLookups
import app.dialog.DialogFactory
import app.dialog.DialogType

// Warns before logging in while the current account still holds points or tickets; otherwise logs in right away.
class LoginCautionCheck(
    private val loginFragment: LoginFragment,
    private val email: String,
    private val password: String
) : (Int, Point, Ticket) -> Unit {
    override fun invoke(intValue: Int, point: Point, ticket: Ticket) {
        // Any one non-zero count triggers the warning. For example, paid 0, free 30, no tickets
        // and intValue 0 gives 30 > 0, so the dialog shows; all zero logs in directly.
        if (point.paidPoint + point.freePoint > 0 || ticket.totalNum > 0 || intValue > 0) {
            // primitives is lateinit and set in LoginFragment.onViewCreated, so this must run
            // after the view exists.
            loginFragment.primitives.isEnabled = false
            val resources = MageApplication.getInstance().resources
            // The message receives three numbers in order: the point total, intValue, then the
            // ticket count.
            val dialog = DialogFactory.newTextDialog(
                resources.getString(R.string.login_dialog_title_caution),
                String.format(
                    resources.getString(R.string.login_dialog_message_caution),
                    ApiLookups.formatNumber(point.paidPoint + point.freePoint),
                    ApiLookups.formatNumber(intValue),
                    ApiLookups.formatNumber(ticket.totalNum)
                ),
                cancelable = false,
                dialogType = DialogType.DIALOG_YES_NO,
                userData = null,
                resultListenerKey = "request_key_login_caution_dialog"
            )
            // Nothing is shown when navigator is null.
            loginFragment.navigator?.showDialog(dialog)
        } else {
            LoginFragment.loginWithEmail(loginFragment, email, password)
        }
    }
}
