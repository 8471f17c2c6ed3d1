package reservation.dialog

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Variant 0 draws the OK button, any other the Yes button; both call the same action.
 */
class ReservationButtonContent(
    private val action: ReservationDialogArgumentProvider,
    private val variant: Int
) {
    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                // A new click lambda is remembered only when the action changes.
                val value = remember(action) { ReservationActionLambda(action, 0) }
                TextButton(
                    onClick = { value() },
                    content = OkButtonContent.instance
                )
            }
            else -> {
                val value = remember(action) { ReservationActionLambda(action, 1) }
                TextButton(
                    onClick = { value() },
                    content = YesButtonContent.instance
                )
            }
        }
    }
}
