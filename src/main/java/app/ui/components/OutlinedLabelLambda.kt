/*
 * Forwards all five arguments by name to OutlinedLabel without change, so both composables render
 * and behave the same.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.settings.NavigationActions

@Composable
fun OutlinedLabelLambda(
    text: String,
    state: NavigationActions,
    modifier: Modifier,
    borderWidth: Float,
    fontSize: TextUnit,
) {
    OutlinedLabel(
        text = text,
        state = state,
        modifier = modifier,
        borderWidth = borderWidth,
        fontSize = fontSize,
    )
}
