/*
 * Shows a favorites tally as a row: the favorite icon, a 4dp gap, then the count in bold, with
 * digit grouping that follows the device's default locale.
 */
package app.titledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import java.text.NumberFormat

/**
 * The caller's modifier goes only on the outer row, and textSize sets the count's font size, which
 * defaults to 12sp.
 */
@Composable
fun FavoriteCountItem(
    count: Int,
    modifier: Modifier = Modifier,
    textSize: TextUnit = 12.sp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the number beside it.
        Image(painter = painterResource(R.drawable.icon_favorite), contentDescription = null)
        Spacer(modifier = Modifier.padding(start = 4.dp))
        // getNumberInstance uses the default locale and is called again on each recomposition, so
        // in a US locale a count of 1234567 shows as 1,234,567.
        StyledText(
            text = NumberFormat.getNumberInstance().format(count),
            color = colorResource(R.color.favoriteText),
            fontSize = textSize,
            fontWeight = FontWeight.Bold
        )
    }
}
