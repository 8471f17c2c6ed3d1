package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SpacedContentLambda(
    val spacing: Dp,
    val modifier: Modifier,
    val content: @Composable () -> Unit
) {
    /**
     * Runs DpSlot again with the captured spacing, modifier and content.
     */
    @Composable
    fun Content() {
        DpSlot(
            size = this.spacing,
            modifier = this.modifier,
            content = this.content
        )
    }
}
