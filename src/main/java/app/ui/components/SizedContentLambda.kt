package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambda that renders a logo box with pre-configured size and spacing.
 *
 * Holds desired parameters so the caller can invoke without re-specifying them.
 */
class SizedContentLambda(
    private val index: Int,
    private val width: Float,
    private val height: Float,
    private val modifier: Modifier,
    private val options: app.ui.components.SpacingPreset,
) {
    /** Invokes the logo box composable with the pre-configured parameters */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match SizedLogoBox's parameter order.
        SizedLogoBox(
            index,
            width,
            height,
            modifier,
            options,
        )
    }
}
