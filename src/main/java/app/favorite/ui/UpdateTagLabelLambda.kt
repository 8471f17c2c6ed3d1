/*
 * Keeps a label and its text size so that UpdateTagLabel can be emitted later as a composable.
 */
package app.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

internal class UpdateTagLabelLambda(
    private val label: String,
    private val textSize: TextUnit
) {
    @Composable
    operator fun invoke() {
        UpdateTagLabel(label = label, textSize = textSize)
    }
}
