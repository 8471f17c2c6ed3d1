package app.ui.modifier

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * clickable that takes a second tap only after intervalMillis have passed since the last one it
 * took, so a double tap does not open a screen or send a request twice.
 */
fun Modifier.intervalClickable(
    intervalMillis: Long = 500L,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable(enabled = enabled) {
        val now = SystemClock.uptimeMillis()
        if (lastClick.longValue == 0L || now - lastClick.longValue >= intervalMillis) {
            lastClick.longValue = now
            onClick()
        }
    }
}
