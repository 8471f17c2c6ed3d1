package ui.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import kotlin.jvm.internal.Lambda

/**
 * One shared instance is enough because this content captures nothing.
 */
object CancelButtonContent : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(p0: RowScope, p1: Composer, p2: Int) {
        // Same skip rule as the other row contents: masked flags equal to 16 with a skipping
        // composer keep the last output.
        if ((p2 and 0x51) == 16 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // No width modifier is set, so the label only takes its own width in the row.
            StyledText(
                text = stringResource(R.string.common_dialog_cancel),
                color = colorResource(R.color.dialogEpisodeBuySubText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = MaterialTheme.typography.button.letterSpacing,
                textAlign = TextAlign.Center
            )
        }
    }
}
