/*
 * Runs the wrapped ReservationDialogArgumentProvider whatever the variant, discards its result and
 * returns Unit.
 */
package reservation.dialog

class ReservationActionLambda(
    private val action: ReservationDialogArgumentProvider,
    private val variant: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (variant) {
            0 -> action.invoke()
            else -> action.invoke()
        }
        return Unit
    }
}
