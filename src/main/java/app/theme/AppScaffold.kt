package app.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The frame of every Compose screen: the app's Material theme, and the window insets that the
 * screen asks to keep clear of (status bar, navigation bar, keyboard, display cutout, all bars).
 */
@Composable
fun AppScaffold(
    modifier: Modifier? = null,
    statusBarsPadding: Boolean = false,
    navigationBarsPadding: Boolean = false,
    imePadding: Boolean = false,
    displayCutoutPadding: Boolean = false,
    systemBarsPadding: Boolean = false,
    content: @Composable () -> Unit
) {
    var frame = modifier ?: Modifier
    if (statusBarsPadding) frame = frame.statusBarsPadding()
    if (navigationBarsPadding) frame = frame.navigationBarsPadding()
    if (imePadding) frame = frame.imePadding()
    if (displayCutoutPadding) frame = frame.displayCutoutPadding()
    if (systemBarsPadding) frame = frame.systemBarsPadding()
    MaterialTheme {
        Box(frame) {
            content()
        }
    }
}
