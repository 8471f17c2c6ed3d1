package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * A round dot [size] dp across, filled with the colour resource [colorId] (the update badges), with
 * IconLambdaHolder's content.
 */
@Composable
fun RoundedSurface(size: Int, colorId: Int, modifier: Modifier = Modifier) {
    Surface(modifier = modifier.size(size.dp), shape = CircleShape, color = colorResource(colorId), content = IconLambdaHolder.lambda)
}
