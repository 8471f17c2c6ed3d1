package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp

/**
 * Places content through a subcompose layout whose measure policy is keyed on size and
 * content.
 */
@Composable
fun DpSlot(size: Dp, modifier: Modifier, content: @Composable () -> Unit) {
    // Rebuild the measure policy only when the size or content changed.
    val measurePolicy = remember(size, content) { SubcomposeFlowMeasure(size, content) }
    SubcomposeLayout(modifier, measurePolicy)
}
