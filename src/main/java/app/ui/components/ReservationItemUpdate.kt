package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Forwards every argument unchanged to PurchaseItem and adds no behaviour of its own.
 */
@Composable
fun ReservationItemUpdate(
    text: String,
    onClicked: () -> Unit,
    modifier: Modifier,
    textSize: Float,
    fontWeight: Int,
    fontSize: Long,
    enable: Boolean
) {
    PurchaseItem(
        text = text,
        onClicked = onClicked,
        modifier = modifier,
        textSize = textSize,
        fontWeight = fontWeight,
        fontSize = fontSize,
        enable = enable
    )
}
