/*
 * Row content for the read-with-points button, built from the point cost given at construction. It
 * shows the point icon and then a bold, centred label that fills the rest of the row.
 */
package ui.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.purchase.ApiLookups
import app.ui.components.StyledText
import com.kodansha.kmanga.R

/**
 * The point value is fixed per instance; showing a different cost needs a new instance.
 */
class PointReadButtonContent(private val point: Int) {

    @Composable
    operator fun invoke(p0: RowScope) {
        Icon(
            painterResource(id = R.drawable.icon_point_white_20px),
            null,
            Modifier.padding(end = 8.dp)
        )
        // stringResource puts the formatted point value into the format argument of the label
        // string, so the number's formatting comes from ApiLookups.formatNumber.
        StyledText(
            text = stringResource(
                R.string.purchase_comic_dialog_read_by_point,
                ApiLookups.formatNumber(point)
            ),
            modifier = Modifier.fillMaxWidth(1.0f),
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
            textAlign = TextAlign.Center
        )
    }
}
