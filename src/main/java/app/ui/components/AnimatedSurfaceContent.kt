/*
 * Composable lambda with an AnimatedVisibilityScope receiver that draws a Surface with 24 dp
 * rounded corners and 4 dp elevation, with PreviewLambdaHolder.lambdaA as its content.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val AnimatedSurfaceContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(24.dp)
    Surface(
        modifier = Modifier,
        shape = shape,
        elevation = 4.dp,
        content = PreviewLambdaHolder.lambdaA,
    )
}
