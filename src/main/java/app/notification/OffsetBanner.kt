/*
 * Draws a blank 34dp-tall rounded surface whose vertical offset follows an Animatable, inside a
 * box that starts the slide on entry. OffsetBanner owns the Animatable and starts
 * runOffsetAnimation once. It passes the same instance to OffsetSurface, which reads its current
 * value on each recomposition.
 */
package app.notification

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R

@Composable
fun OffsetSurface(
    animatable: Animatable<Float, AnimationVector1D>,
    modifier: Modifier = Modifier,
) {
    // The animated float is truncated and used directly as a dp offset; at -34 the 34dp surface
    // sits just above the column's top.
    val boxModifier = modifier
        .height(34.dp)
        .offset(y = animatable.value.toInt().dp)

    Column(
        modifier = boxModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .fillMaxWidth(1.0f)
                .clip(RoundedCornerShape(4.dp))
                .background(
                    color = colorResource(id = R.color.commonDefaultBg),
                    shape = RectangleShape,
                ),
            elevation = 4.dp,
        ) {}
    }
}

@Composable
fun OffsetBanner(
    movePx: Int,
    modifier: Modifier = Modifier,
) {
    val animatable = remember { Animatable(-34f) }
    // Keyed on the remembered instance, so the animation starts once when the banner enters
    // composition and is cancelled if it leaves.
    LaunchedEffect(animatable) {
        runOffsetAnimation(animatable, movePx)
    }
    // Tall enough for the 34dp surface at offset movePx: movePx 100 gives a 134dp box.
    Box(
        modifier = Modifier
            .height((movePx + 34).dp),
    ) {
        OffsetSurface(animatable = animatable)
    }
}
