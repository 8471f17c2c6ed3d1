/*
 * Slides a banner offset to a target, holds it there, slides it back to -34, then calls
 * AppActionLambda.Second.
 */
package app.notification

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.tween
import app.base.AppActionLambda

/**
 * Animates the vertical offset used to slide the notification banner in and back out.
 */
suspend fun runOffsetAnimation(
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    bannerHeightPx: Int,
) {
    // animateTo suspends until it finishes, so each step begins only after the previous one ends.
    offsetAnimatable.animateTo(
        targetValue = bannerHeightPx.toFloat(),
        animationSpec = tween(
            delayMillis = 0,
            durationMillis = 500,
            easing = Ease,
        ),
    )
    // Holds 2000 ms at the target, then returns over 500 ms.
    offsetAnimatable.animateTo(
        targetValue = -34f,
        animationSpec = tween(
            delayMillis = 2000,
            durationMillis = 500,
            easing = Ease,
        ),
    )
    AppActionLambda.Second()
}
