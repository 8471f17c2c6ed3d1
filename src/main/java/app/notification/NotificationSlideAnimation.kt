package app.notification

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.TweenSpec

// Slides in to the given offset, stays for a while, slides out to -46 and then calls onComplete.
internal suspend fun NotificationSlideAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    startAngle: Int,
    onComplete: () -> Unit
) {
    animatable.animateTo(
        startAngle.toFloat(),
        TweenSpec(
            durationMillis = 500,
            delay = 0,
            easing = Ease
        ),
    )
    // The 2000 ms delay is how long the notice stays shown. The whole run takes 3000 ms.
    animatable.animateTo(
        -46f,
        TweenSpec(
            durationMillis = 500,
            delay = 2000,
            easing = Ease
        ),
    )
    // Reached only after both animations finish. Cancelling the coroutine ends animateTo early and
    // skips this call.
    onComplete()
}
