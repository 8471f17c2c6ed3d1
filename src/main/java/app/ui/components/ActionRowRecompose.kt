package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

@Composable
fun ActionRowRecompose(
    itemCount: Int,
    remaining: Int?,
    onBuyClick: () -> Unit,
    clickable: Modifier,
    enabled: Int,
    action: TextUnit,
    showArrow: Boolean,
) {
    // Every argument, including a null remaining, is forwarded unchanged to PriceRow: itemCount
    // is the struck-out price, remaining the price to pay, enabled the icon and action the text
    // size.
    PriceRow(
        clickable = showArrow,
        onClick = onBuyClick,
        price = remaining,
        priceToShow = itemCount,
        iconResId = enabled,
        priceIconColorResId = action,
        modifier = clickable,
    )
}
