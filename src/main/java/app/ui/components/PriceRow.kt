/*
 * Renders a tappable price row. An icon, a struck-through priceToShow and an arrow are grouped on
 * the left, and price follows them. Both numbers use the default locale's digit grouping, and
 * priceIconColorResId, a TextUnit, sets the font size of both texts. The commonPointBg background
 * is applied to the caller's modifier before the click modifier in both branches. The clickable
 * flag only picks throttledClickable or throttledClickableNoRipple, and both get a throttle of
 * 100L.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.modifier.throttledClickable
import app.ui.modifier.throttledClickableNoRipple
import com.kodansha.kmanga.R
import java.text.NumberFormat

@Composable
fun PriceRow(
    clickable: Boolean,
    onClick: () -> Unit,
    price: Int?,
    priceToShow: Int,
    iconResId: Int,
    priceIconColorResId: TextUnit,
    modifier: Modifier = Modifier,
) {
    val rowModifier =
        if (clickable) {
            val background =
                modifier
                    .background(
                        color = colorResource(R.color.commonPointBg),
                        shape = RectangleShape,
                    )
            // Each branch remembers its wrapper at its own call site, so toggling clickable builds
            // a new one. Within a branch, the wrapper is kept until onClick changes.
            val handleClick = remember(onClick) { { onClick() } }
            background.throttledClickable(
                throttle = 100L,
                onClick = handleClick,
            )
        } else {
            val background =
                modifier.background(
                    color = colorResource(R.color.commonPointBg),
                    shape = RectangleShape,
                )
            val handleClick = remember(onClick) { { onClick() } }
            background.throttledClickableNoRipple(
                throttle = 100L,
                onClick = handleClick,
            )
        }
    // The outer Row centres the inner group and the price text as one block. The centring only
    // shows when the modifier makes the row wider than its content.
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription on this icon and on the arrow leaves both images to be
            // treated as decoration by accessibility services.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.size(8.dp))
            // NumberFormat.getNumberInstance() follows the default locale. For example, 12000
            // shows as "12,000" under an English locale and "12.000" under German. A line is then
            // drawn through the number.
            StyledText(
                text = NumberFormat.getNumberInstance().format(priceToShow),
                fontSize = priceIconColorResId,
                fontWeight = FontWeight.Bold,
                style =
                    TextStyle(
                        color = colorResource(R.color.comicPurchaseOriginalPointButtonText),
                        textDecoration = TextDecoration.LineThrough,
                    ),
            )
            Spacer(modifier = Modifier.size(4.dp))
            Image(
                painter = painterResource(R.drawable.icon_arrow_price_white_10px),
                contentDescription = null,
                modifier =
                    Modifier.align(Alignment.CenterVertically),
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        // A null price gives an empty string, but the 4.dp spacer before it is still placed, so
        // the row ends with a small gap. The text is limited to one line.
        StyledText(
            text = if (price == null) "" else NumberFormat.getNumberInstance().format(price),
            color = colorResource(R.color.commonDefaultButtonText),
            fontSize = priceIconColorResId,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Left,
            maxLines = 1,
        )
    }
}
