/*
 * Turns a modifier into a tab indicator that slides and resizes toward the given section's offset
 * and width, each animated over 250 ms with FastOutSlowInEasing.
 */
package app.ui.scrolltabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.animatedIndicator(bounds: ComicDetailSection) = composed {
    val widthAnim by animateDpAsState(
        targetValue = bounds.width,
        label = "",
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )
    val offsetAnim by animateDpAsState(
        targetValue = bounds.offset,
        label = "",
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )

    // Filling the width and then wrapping to BottomStart pins the indicator to the bottom-left, so
    // the offset counts from the row's left edge.
    this
        .fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = offsetAnim)
        .width(widthAnim)
}
