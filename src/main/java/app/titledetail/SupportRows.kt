/*
 * Draws a support count as an icon followed by the number in bold, with both vertically centred in
 * one row.
 */
package app.titledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import java.text.NumberFormat

@Composable
fun SupportRow(value: Int, modifier: Modifier, fontSize: TextUnit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // number.
        Image(
            painter = painterResource(id = R.drawable.icon_support),
            contentDescription = null
        )
        // Padding on an empty Spacer makes a 4 dp gap between the icon and the text.
        Spacer(modifier = Modifier.padding(start = 4.dp))
        // The number is formatted for the default locale, so 12345 shows as "12,345" in an English
        // locale.
        StyledText(
            text = NumberFormat.getNumberInstance().format(value),
            color = colorResource(id = R.color.supportText),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold
        )
    }
}
