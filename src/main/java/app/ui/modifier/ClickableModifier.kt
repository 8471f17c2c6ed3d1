package app.ui.modifier

import android.os.SystemClock
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's click modifiers, called with the modifier they extend. */
object ClickableModifier {
    /**
     * [modifier] made clickable: a second tap within [intervalMillis] of the last one taken is
     * dropped. The pressed ripple shows only with [showIndication].
     */
    fun throttledClickable(
        modifier: Modifier,
        intervalMillis: Long = 500L,
        showIndication: Boolean = true,
        onClick: () -> Unit,
    ): Modifier = modifier.composed {
        val lastClick = remember { mutableLongStateOf(0L) }
        val onThrottledClick = {
            val now = SystemClock.uptimeMillis()
            if (lastClick.longValue == 0L || now - lastClick.longValue >= intervalMillis) {
                lastClick.longValue = now
                onClick()
            }
        }
        if (showIndication) {
            clickable(onClick = onThrottledClick)
        } else {
            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onThrottledClick)
        }
    }

    /** [modifier] clipped to 4dp corners with a 1dp border of [borderColor] (a packed Color), then clickable. */
    fun clickableRounded(modifier: Modifier, borderColor: Long, showIndication: Boolean = true, onClick: () -> Unit): Modifier =
        throttledClickable(
            modifier.clip(RoundedCornerShape(4.dp)).border(1.dp, Color(borderColor.toULong()), RoundedCornerShape(4.dp)),
            showIndication = showIndication,
            onClick = onClick,
        )

    fun clickableRoundedNoIndication(modifier: Modifier, borderColor: Long, onClick: () -> Unit): Modifier =
        clickableRounded(modifier, borderColor, false, onClick)

    fun clickableSimple(modifier: Modifier, onClick: () -> Unit): Modifier =
        throttledClickable(modifier, showIndication = false, onClick = onClick)
}

/** [ClickableModifier.throttledClickable] with the pressed ripple. */
fun Modifier.throttledClickable(throttle: Long = 500L, onClick: () -> Unit): Modifier =
    ClickableModifier.throttledClickable(this, throttle, true, onClick)

/** [ClickableModifier.throttledClickable] without the pressed ripple. */
fun Modifier.throttledClickableNoRipple(throttle: Long = 500L, onClick: () -> Unit): Modifier =
    ClickableModifier.throttledClickable(this, throttle, false, onClick)

/** Clickable without the pressed ripple; every tap is taken. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    ClickableModifier.throttledClickable(this, 0L, false, onClick)
