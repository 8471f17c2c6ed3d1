/*
 * Draws a tappable reservation button: a point icon, then the caller's label put into a localized
 * format string and centered in the remaining width. The caller's modifier comes first, so any
 * padding it adds lies outside the background and click area.
 */
package app.ui.components

import app.ui.components.StyledText as BadgeText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.modifier.intervalClickable
import com.kodansha.kmanga.R

@Composable
public fun ReservationButtonContent(
    onClick: () -> Unit,
    label: String,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
) {
    val bgColor = colorResource(R.color.commonPointBg)
    // The background is applied before the click handling, so the whole colored area responds to
    // taps.
    val buttonModifier =
        modifier
            .background(bgColor)
            .intervalClickable(100L, onClick = onClick)

    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed leading spacer, icon and trailing spacer are measured first; the weighted text
        // then gets the width left over.
        Spacer(modifier = Modifier.width(10.dp))
        val iconResId = R.drawable.icon_point_white_22px
        val iconPainter = painterResource(id = iconResId)

        Image(
            painter = iconPainter,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))

        // The label is inserted into the resource's format string with String.format, which uses
        // the default locale.
        val labelFormat = stringResource(R.string.dialog_reservation_comic_reservation_button)
        val reservationText = String.format(labelFormat, label)
        val textColor = colorResource(R.color.commonDefaultButtonText)
        // The 8dp start padding adds to the 8dp spacer before it, leaving 16dp between the icon
        // and the text area.
        val textModifier =
            Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 10.dp)

        BadgeText(
            text = reservationText,
            modifier = textModifier,
            color = textColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
