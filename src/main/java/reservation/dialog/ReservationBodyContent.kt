/*
 * Wraps a composable body: variant 0 draws NodeComposables.primaryContent and any other variant
 * draws secondaryContent. Each gets the provider, the composer and the changed flags.
 */
package reservation.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import app.ui.NodeComposables

class ReservationBodyContent(
    private val content: ReservationDialogArgumentProvider,
    private val changedFlags: Int,
    private val variant: Int
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        when (variant) {
            0 -> {
                // The stored flags get their lowest bit set before RecomposeScopeImplKt.a, so 6
                // becomes 7 and 7 stays 7.
                val `$changed` = RecomposeScopeImplKt.a(changedFlags or 0x00000001)
                NodeComposables.primaryContent(content, composer, `$changed`)
                return Unit
            }
        }
        val `$changed` = RecomposeScopeImplKt.a(changedFlags or 0x00000001)
        NodeComposables.secondaryContent(content, composer, `$changed`)
        return Unit
    }
}
