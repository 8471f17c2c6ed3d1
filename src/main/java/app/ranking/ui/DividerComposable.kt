/*
 * Draws a Material divider one dp tall, with the default color and full width.
 */
package app.ranking.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DividerComposable() {
    Divider(
        modifier = Modifier.height(1.dp)
    )
}
