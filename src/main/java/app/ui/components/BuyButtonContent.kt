/*
 * Draws a horizontal buy button in Compose. It is a primary-coloured rectangle that takes clicks
 * through a throttled clickable and holds a leading gap, a point icon and a centred bold label.
 * The click lambda is remembered per onClick.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import app.ui.modifier.ClickableModifier

class BuyButtonContent(
    val onClick: () -> Unit,
    val textColor: TextUnit
) {
    @Composable
    fun Content() {
        // The bare Modifier is reused as the base for the spacers and the label, so the background
        // and click handling stay on the Row alone.
        val modifier = Modifier
        val bgModifier = modifier.background(colorResource(R.color.colorPrimary), RectangleShape)

        // The click wrapper is remembered so the same instance survives recomposition. It is
        // rebuilt only when onClick changes.
        val onClickRef = this.onClick
        val rememberedOnClick = remember(onClickRef) { { onClickRef() } }

        // This wraps the background modifier, so the whole coloured row is the tap target. 100L
        // and false are passed unchanged to throttledClickable.
        val clickMod = ClickableModifier.throttledClickable(bgModifier, 100L, false, rememberedOnClick)

        Row(
            modifier = clickMod,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // From left to right the spacing is 10dp, the icon, then an 8dp spacer plus 8dp label
            // padding. That gives 16dp before the label and 10dp after it.
            Spacer(modifier.width(10.dp))

            // A null content description leaves the icon out of accessibility announcements.
            Image(painterResource(R.drawable.icon_point_white_22px), null)
            Spacer(modifier.width(8.dp))

            // Weight 1 with fill = true gives the label all the width left after the spacers and
            // icon. The textColor argument sets the font size.
            StyledText(
                text = stringResource(R.string.dialog_reservation_comic_buy_button),
                modifier = modifier.weight(1.0f, true).padding(start = 8.dp, end = 10.dp),
                color = colorResource(R.color.commonDefaultButtonText),
                fontSize = textColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
