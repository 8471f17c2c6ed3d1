/*
 * Shows the share prompt sheet inside an animated visibility. The sheet slides up from below when
 * visible turns true and slides back down when it turns false.
 */
package app.comment2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ShareLeadScreen(
    onClickShareLeadFrame: () -> Unit,
    onDismissShareLeadScreen: () -> Unit,
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions with a start value of 0f and passed to the sheet as its
    // offset state.
    val alpha = remember { mutableStateOf(0f) }

    // The offsets equal the full content height, so the sheet enters from fully below and exits to
    // fully below, each over 900 ms.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 900,
            ),
            initialOffsetY = { it },
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 900,
            ),
            targetOffsetY = { it },
        ),
    ) {
        // The share bar height is fixed at 0, and clicks and dismissals go straight to the
        // caller's lambdas.
        ShareSheetContent(
            modifier = modifier,
            offsetState = alpha,
            onShare = onClickShareLeadFrame,
            shareBarHeight = 0,
            onDismiss = onDismissShareLeadScreen,
        )
    }
}
