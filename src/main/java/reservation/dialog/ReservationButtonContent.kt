package reservation.dialog

import androidx.compose.material.ButtonKt
import androidx.compose.runtime.Composer

/**
 * Variant 0 draws the reserve button, any other the confirm button; both call the same action.
 */
class ReservationButtonContent(
    private val action: ReservationDialogArgumentProvider,
    private val variant: Int
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                // With the masked flags equal to 2 and j() true, no button is emitted and only F()
                // runs.
                if ((`$changed` and 0x0000000b) != 2 || !composer.j()) {
                    composer.y(1157296644)
                    val action = this.action
                    val changed = composer.L(action)
                    var value = composer.z()
                    // A new click lambda is stored only when L(action) is true or z() returned
                    // Composer.a; otherwise the stored one is passed to the button.
                    if (changed || value == Composer.a) {
                        value = ReservationActionLambda(action, 0)
                        composer.t(value)
                    }
                    composer.K()
                    ButtonKt.b(
                        value as Function0<Any>,
                        null,
                        ReservationButtonStyles.reserveButtonText,
                        composer,
                        510
                    )
                } else {
                    composer.F()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val `$changed` = (p2 as Number).toInt()
                if ((`$changed` and 0x0000000b) != 2 || !composer.j()) {
                    composer.y(1157296644)
                    val action = this.action
                    val changed = composer.L(action)
                    var value = composer.z()
                    if (changed || value == Composer.a) {
                        value = ReservationActionLambda(action, 1)
                        composer.t(value)
                    }
                    composer.K()
                    ButtonKt.b(
                        value as Function0<Any>,
                        null,
                        ReservationButtonStyles.confirmButtonText,
                        composer,
                        510
                    )
                } else {
                    composer.F()
                }
                return Unit
            }
        }
    }
}
