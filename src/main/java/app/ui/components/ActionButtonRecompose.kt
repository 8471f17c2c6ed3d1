package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ActionButtonRecompose(
    text: String,
    onClick: () -> Unit,
    clickable: Modifier,
    enabled: Boolean,
    textColor: Long,
    showArrow: Boolean,
) {
    // Every argument is passed unchanged to ActionButton2 under the same name.
    ActionButton2(
        text = text,
        onClick = onClick,
        clickable = clickable,
        enabled = enabled,
        textColor = textColor,
        showArrow = showArrow,
    )
}
