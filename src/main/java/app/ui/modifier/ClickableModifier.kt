package app.ui.modifier

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** The app's click modifiers, called with the modifier they extend. */
object ClickableModifier {
    /**
     * [modifier] made clickable: a second tap within [intervalMillis] of the last one taken is
     * dropped. The pressed ripple shows only with [showIndication].
     */
    fun throttledClickable(
        modifier: Modifier,
        intervalMillis: Long,
        showIndication: Boolean,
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
}
