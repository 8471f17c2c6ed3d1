/*
 * Draws a 46dp-tall header row with a volume count, an optional bulk-purchase button, and two bold
 * sort labels pushed to the row's end. The row keeps no state. Clicks go out through the two
 * callbacks, and the label highlight follows only the sortOrder passed in, so the caller must pass
 * the new order back for the highlight to move.
 */
package app.volume.sort

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.evdanor.model.EvdaNorOptions
import app.ui.components.ActionButton2 as purchaseButton
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import titledetail.TitleDetailCallbacks
import titledetail.TitleDetailFragmentAction

@Composable
internal fun volumeSortHeader(
    volumeCount: Int,
    sortOrder: EvdaNorOptions,
    hideEvdaNor: Boolean,
    onClickSort: TitleDetailCallbacks,
    onClickEvdaNor: TitleDetailFragmentAction,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.commonDefaultBg),
                shape = RectangleShape,
            )
            .height(46.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // total_volume is used as a format pattern with volumeCount as its only argument, so the
        // count appears only if the pattern holds a placeholder for it.
        StyledText(
            text = String.format(stringResource(R.string.total_volume), volumeCount),
            color = colorResource(R.color.defaultTextBlack),
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // When hideEvdaNor is true, the button is left out entirely. The 16dp spacer before it
        // still stays.
        if (!hideEvdaNor) {
            // enabled is fixed at true, so this button never shows as disabled.
            purchaseButton(
                text = stringResource(R.string.title_detail_bulk_buy_button),
                onClick = { onClickEvdaNor.invoke() },
                modifier = Modifier.size(88.dp, 20.dp),
                enabled = true,
                fontSize = 11.sp,
            )
        }
        // The weighted spacer takes all the width the other children leave, which pushes the sort
        // labels to the end edge.
        Spacer(modifier = Modifier.weight(1f, true))
        // Every tap sends ASC, even when ASC is already the current order.
        StyledText(
            text = stringResource(R.string.volume_list_sorted_from_first_episode),
            modifier = Modifier.clickable { onClickSort.invoke(EvdaNorOptions.ASC) },
            color = if (sortOrder == EvdaNorOptions.ASC) {
                // If sortOrder is neither ASC nor DESC, both labels show the unselected color.
                colorResource(R.color.sortOrderSelectedText)
            } else {
                colorResource(R.color.sortOrderUnselectedText)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        // The 8dp start padding sits outside the 2dp-wide, 14dp-tall line.
        Divider(modifier = Modifier.padding(start = 8.dp).height(14.dp).width(2.dp))
        // The padding comes before clickable, so the 8dp gap after the divider does not respond to
        // taps.
        StyledText(
            text = stringResource(R.string.volume_list_sorted_by_latest_episode),
            modifier = Modifier.padding(start = 8.dp).clickable { onClickSort.invoke(EvdaNorOptions.DESC) },
            color = if (sortOrder == EvdaNorOptions.DESC) {
                colorResource(R.color.sortOrderSelectedText)
            } else {
                colorResource(R.color.sortOrderUnselectedText)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
