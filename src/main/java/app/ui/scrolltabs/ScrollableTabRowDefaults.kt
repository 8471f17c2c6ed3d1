package app.ui.scrolltabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/** The animation with which [ScrollableTabRow] scrolls the selected tab into the middle. */
object ScrollableTabRowDefaults {
    val scrollAnimationSpec: AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)
}
