/*
 * Copies a value into ProfileViewModel state by caseId: 0 stores a Ticket in ticketState, any
 * other id stores a Point in pointState, and null is ignored.
 */
package app.viewmodel

import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

class TicketPointObserver(
    private val viewModel: ProfileViewModel,
    private val caseId: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                (value as Ticket?)?.let { viewModel.ticketState.value = it }
            }
            else -> {
                (value as Point?)?.let { viewModel.pointState.value = it }
            }
        }
    }
}
