/*
 * Runs the wrapped ReservationDialogArgumentProvider for every variant, including variants 1 and 2
 * from ReservationCloseButton, and returns Unit.
 */
package reservation.dialog

class ReservationCallbackLambda(
    private val action: ReservationDialogArgumentProvider,
    private val variant: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (variant) {
            0 -> action.invoke()
            1 -> action.invoke()
            else -> action.invoke()
        }
        return Unit
    }
}
