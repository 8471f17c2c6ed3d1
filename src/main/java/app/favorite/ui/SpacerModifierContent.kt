/*
 * Supplies a composable lambda that returns a Modifier of fixed 4dp width and height.
 */
package app.favorite.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerModifierContent {

    val Instance: @Composable () -> Modifier = {
        Modifier.size(4.dp)
    }
}
