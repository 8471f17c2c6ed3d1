/*
 * Holds a support count, a modifier and a font size, and renders SupportRow with them when it is
 * invoked as a composable.
 */
package app.titledetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

class SupportRowContent(private val value: Int, private val modifier: Modifier, private val fontSize: TextUnit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
       SupportRow(value, fontSize = fontSize, modifier = modifier)
    }

}
