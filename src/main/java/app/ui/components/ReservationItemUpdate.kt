package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Forwards every argument unchanged to ReservationItem and adds no behaviour of its own.
 */
@Composable
fun ReservationItemUpdate(
    text: String,
    onClicked: () -> Unit,
    modifier: Modifier,
    textSize: Dp,
    fontWeight: Int,
    fontSize: TextUnit,
    enable: Boolean
) {
    // textSize is the border width, fontWeight the icon and enable the recommended style.
    ReservationItem(
        isRecommend = enable,
        onClicked = onClicked,
        id = fontWeight,
        text = text,
        textSize = fontSize,
        modifier = modifier,
        borderWidth = textSize,
    )
}
