package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.ui.modifier.intervalClickable

// variant 0, 1 はリップルなし、それ以外はリップル付きで、間隔を空けたクリックだけを処理する
class ClickableModifierLambda(
    private val enabled: Boolean,
    private val gridView: String?,
    private val gridColor: Role?,
    private val requestRunnable: () -> Unit,
    private val variant: Int
) {
    /** The modifier factory of a composed modifier: [generator] is the modifier it extends. */
    @Composable
    operator fun invoke(generator: Modifier): Modifier = when (variant) {
        // The interaction source is remembered, so clickable receives the same object each time.
        // enabled, gridView (the click label) and gridColor (the role) pass through unchanged;
        // clickableWithoutRipple supplies true, null and null.
        0, 1 -> generator.clickable(
            remember { MutableInteractionSource() },
            null,
            enabled,
            gridView,
            gridColor,
            requestRunnable
        )
        else -> generator.intervalClickable(enabled = enabled, onClick = requestRunnable)
    }
}
