package reservation.dialog

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Variant 0 draws the OK button, any other the No button; both run the same action through
 * ReservationCallbackLambda.
 */
class ReservationCloseButton(
    private val action: ReservationDialogArgumentProvider,
    private val variant: Int
) {
    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                // A new click lambda is remembered only when the action changes.
                val value = remember(action) { ReservationCallbackLambda(action, 1) }
                TextButton(
                    onClick = { value() },
                    content = OkButtonAltContent.instance
                )
            }
            else -> {
                val value = remember(action) { ReservationCallbackLambda(action, 2) }
                TextButton(
                    onClick = { value() },
                    content = NoButtonContent.instance
                )
            }
        }
    }
}
