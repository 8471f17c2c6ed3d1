/*
 * Defines reusable AnimatedVisibility content that draws an empty elevated Surface with 24dp
 * rounded corners inside 4dp padding. Nothing is placed inside the surface.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val RoundedSurfaceContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Surface(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(12.dp * 2),
        elevation = 4.dp
    ) {}
}
