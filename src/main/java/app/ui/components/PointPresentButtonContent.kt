/*
 * A horizontally centred row shows a bold label, an icon and a bold sub-label on a point-coloured
 * background. Clicks on any part of the row go through intervalClickable. The caller supplies the
 * texts, one font size for both texts, and the icon resource.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

import app.ui.modifier.intervalClickable

@Composable
fun PointPresentButtonContent(
    onClick: () -> Unit,
    label: String,
    fontSize: TextUnit,
    iconRes: Int,
    subLabel: String,
) {
    // The background comes before the clickable, so the whole tinted rectangle is the tap area,
    // and a tap calls `onClick`.
    Row(
        modifier = Modifier
            .background(colorResource(R.color.commonPointBg), RectangleShape)
            .intervalClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Both texts use the same colour and caller-given size, so changing `fontSize` scales both
        // together.
        StyledText(
            text = label,
            color = colorResource(R.color.commonDefaultButtonText),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold
        )
        // Fixed 8.dp gaps sit on both sides of the icon, keeping it evenly spaced between the two
        // texts.
        Spacer(modifier = Modifier.width(8.dp))
        // The icon is decorative, so it has no content description. The label texts carry the
        // meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        StyledText(
            text = subLabel,
            color = colorResource(R.color.commonDefaultButtonText),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold
        )
    }
}
