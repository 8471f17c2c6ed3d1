/*
 * Maps its own parameter names onto ActionButton's.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/**
 * The enabled flag becomes ActionButton's clickable flag, and the Modifier named clickable becomes
 * its modifier.
 */
@Composable
fun ActionButtonRecompose(
    text: String,
    onClick: () -> Unit,
    clickable: Modifier,
    enabled: Boolean,
    textColor: TextUnit,
    showArrow: Boolean,
) {
    // Every argument is passed unchanged to ActionButton.
    ActionButton(
        clickable = enabled,
        onClick = onClick,
        text = text,
        textColor = textColor,
        showArrow = showArrow,
        modifier = clickable,
    )
}
