package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A full-width shade, height tall, that runs from transparent at the top to black at alpha at the
 * bottom: the shadow that a list casts on the footer drawn below it.
 */
@Composable
fun GradientBox(modifier: Modifier = Modifier, alpha: Float = 0.1f, height: Dp = 12.dp) {
    val gradient = Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = alpha)))
    Box(modifier.fillMaxWidth().height(height).background(gradient))
}
