package ui.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.purchase.ApiLookups
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import kotlin.jvm.internal.Lambda

/**
 * Row content for the read-with-points button. `point` is its only captured value, so each amount
 * needs its own instance.
 */
class PointReadButtonContent(private val point: Int) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(p0: RowScope, p1: Composer, p2: Int) {
        // When the changed bits masked by 0x51 equal 16 and the composer can skip, the last output
        // is kept and nothing below runs.
        if ((p2 and 0x51) == 16 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            Icon(
                painterResource(id = R.drawable.icon_point_white_20px),
                null,
                Modifier.padding(end = 8.dp)
            )
            // The label fills the rest of the row, so after the 8dp icon gap it stays centered in
            // the space left.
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
}
