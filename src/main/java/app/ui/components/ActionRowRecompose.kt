package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ActionRowRecompose(
    itemCount: Int,
    remaining: Int?,
    onBuyClick: () -> Unit,
    clickable: Modifier,
    enabled: Int,
    action: Long,
    showArrow: Boolean,
) {
    // Every argument, including a null remaining, is forwarded unchanged to ActionRow.
    ActionRow(
        itemCount = itemCount,
        remaining = remaining,
        onBuyClick = onBuyClick,
        clickable = clickable,
        enabled = enabled,
        action = action,
        showArrow = showArrow,
    )
}
