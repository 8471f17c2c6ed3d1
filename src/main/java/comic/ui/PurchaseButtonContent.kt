/*
 * Builds the row content for the purchase button and picks its layout from the discount. A leading
 * point icon always comes first. With a discount above zero, a centered group shows the original
 * point struck through and an arrow, then the point label. That label starts as a single-line
 * string and is replaced by a multiline string resource once it wraps. Otherwise one centered
 * label shows the point. All numbers go through the default locale's NumberFormat.
 */
package comic.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import java.text.NumberFormat
import app.ui.theme.fontSizeOf as textSize

// Content of the purchase button; with a positive discount the original point and an arrow come before the point text.
fun purchaseButtonContent(discountPoint: Int, point: Int, originalPoint: Int): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_point_white_20px),
        contentDescription = null,
        modifier = Modifier.padding(end = 8.dp)
    )
    if (discountPoint > 0) {
        // Fills the remaining width and centers its children, so the price group and label sit in
        // the middle after the icon.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Uses locale grouping, so 1200 becomes "1,200" in a US locale. The line-through
                // marks it as the pre-discount amount.
                StyledText(
                    text = NumberFormat.getNumberInstance().format(originalPoint),
                    modifier = Modifier.testTag("purchase_comic_dialog_purchase_button_original_point_text_tag"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = MaterialTheme.typography.button.letterSpacing,
                    style = TextStyle(
                        color = colorResource(R.color.comicPurchaseOriginalPointButtonText),
                        textDecoration = TextDecoration.LineThrough
                    )
                )
                // Gap between the struck-through price and the arrow icon.
                Spacer(Modifier.width(4.dp))
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_price_white_10px),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically).testTag("purchase_comic_dialog_purchase_button_arrow_image_tag")
                )
            }
            // Gap between the arrow group and the point label.
            Spacer(Modifier.width(4.dp))
            // Both strings are resolved here because stringResource needs a composable context and
            // onTextLayout does not provide one.
            val singleLineText = stringResource(
                R.string.purchase_comic_dialog_read_by_point,
                NumberFormat.getNumberInstance().format(point)
            )
            val multiLineText = stringResource(
                R.string.purchase_comic_dialog_read_by_point_multiline,
                NumberFormat.getNumberInstance().format(point)
            )
            // The remembered state keeps whichever text was chosen across recompositions. It
            // starts with the single-line version.
            val pointText = remember { mutableStateOf(singleLineText) }
            // Setting the state after a wrapped layout triggers one recomposition with the
            // multiline text. Assigning the same string again does not trigger another, because
            // mutableStateOf compares values structurally by default.
            StyledText(
                text = pointText.value,
                modifier = Modifier.testTag("purchase_comic_dialog_purchase_button_point_text_tag"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = MaterialTheme.typography.button.letterSpacing,
                textAlign = TextAlign.Left,
                // Switches to the multi-line text once the single-line one wraps.
                onTextLayout = { if (it.lineCount > 1) pointText.value = multiLineText }
            )
        }
    } else {
        // Used when discountPoint is zero or negative. It shows the same single-line string with
        // no original price and no arrow, centered across the full width.
        StyledText(
            text = stringResource(
                R.string.purchase_comic_dialog_read_by_point,
                NumberFormat.getNumberInstance().format(point)
            ),
            modifier = Modifier.fillMaxWidth(1.0f).testTag("purchase_comic_dialog_purchase_button_single_text_tag"),
            fontSize = textSize(14),
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
            textAlign = TextAlign.Center
        )
    }
}
