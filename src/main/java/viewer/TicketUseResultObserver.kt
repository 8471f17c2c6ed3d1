package viewer

import app.purchase.ViewerConfirmArgument
import app.state.LoadState
import app.state.Resource
import app.ui.components.ViewerActionLambda
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus

/**
 * The final result of a ticket rental. Once it succeeds, the title's ticket status records the use
 * and the episode opens (ViewerActionLambda kind 1); a failure has already been reported by the
 * request, so nothing opens.
 */
class TicketUseResultObserver(
    private val status: ViewerConfirmArgument,
    private val isUnread: Boolean,
    private val ticketStatus: TitleTicketStatus?,
) : (Resource<*>?) -> Unit {
    override fun invoke(result: Resource<*>?) {
        if (result?.status == LoadState.SUCCESS) {
            ViewerActionLambda(1, isUnread, status, ticketStatus).invoke(null)
        }
    }
}
