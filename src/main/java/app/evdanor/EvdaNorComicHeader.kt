/*
 * Draws one 40dp header row for a volume group in the bulk purchase list. The row holds a checkbox
 * or a blank slot, then a bold one-line label. The label says whether the episodes belong to a
 * named volume or are not collected, and tapping anywhere on the row reports the volume to the
 * caller.
 */
package app.evdanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable as throttleClickable
import app.testtag.TestTagDelegate
import com.kodansha.kmanga.R

private val episodeHeaderCheckboxTestTag by TestTagDelegate
private val episodeHeaderTextTestTag by TestTagDelegate
private val episodeHeaderRootTestTag by TestTagDelegate

/**
 * 単行本ごとのヘッダ行（チェックボックスと単行本名）
 */
@Composable
fun EpisodeHeader(volumeItem: String?, isSelected: Boolean, showCheckBox: Boolean, onClick: (String?) -> Unit, modifier: Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .throttleClickable(100L, false) {
                onClick(volumeItem)
            }
            .height(40.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.evdaNorComicHeaderBg), RectangleShape)
            .padding(horizontal = 11.dp)
            .testTag(episodeHeaderRootTestTag),
    ) {
        // The 24dp spacer fills the leading slot when no checkbox is shown.
        when (showCheckBox) {
            true -> EpisodeCheckBox(
                isSelected = isSelected,
                modifier = Modifier.testTag(episodeHeaderCheckboxTestTag),
            )

            else -> Spacer(
                modifier = Modifier.width(24.dp),
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // With no volume the fixed not-collected text is used; otherwise the name is formatted
        // into the collected template, so "3" fills that string's placeholder. String.format
        // applies the default locale.
        val text = when (volumeItem) {
            null -> stringResource(id = R.string.bulk_buy_comic_header_not_collected)
            else -> String.format(stringResource(id = R.string.bulk_buy_comic_header_collected), volumeItem)
        }
        // Limited to one line with an ellipsis, so long volume names never raise the row above its
        // fixed 40dp height.
        StyledText(
            text = text,
            modifier = Modifier.testTag(episodeHeaderTextTestTag),
            style = TextStyle.Default,
            color = colorResource(id = R.color.evdaNorComicHeaderText),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
