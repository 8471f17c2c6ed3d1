/*
 * Draws a padded row with two bold 12sp labels separated by a short vertical bar, offering
 * first-episode-first and latest-episode-first ordering. A label takes the selected colour only
 * when sortOrder equals its value, ASC or DESC; otherwise it takes the unselected colour. Tapping
 * a label passes that value to onOrderSelected. The row keeps no state of its own, so the
 * highlight moves only when the caller recomposes it with a new sortOrder.
 */
package app.dorsatec

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import app.evdanor.model.EvdaNorOptions
import app.navigation.ViewerActionHandler
import app.ui.components.StyledText

@Composable
internal fun SortOrderRow(
    sortOrder: EvdaNorOptions,
    onOrderSelected: ViewerActionHandler,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 15.dp,
                end = 16.dp,
                bottom = 15.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = stringResource(R.string.volume_list_sorted_from_first_episode),
            color = if (sortOrder == EvdaNorOptions.ASC) {
                colorResource(R.color.sortOrderSelectedText)
            } else {
                colorResource(R.color.sortOrderUnselectedText)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable {
                // The label does not compare against the current order before calling, so tapping
                // the already selected option still reaches the handler.
                onOrderSelected(EvdaNorOptions.ASC)
            }
        )
        // This is a 1dp by 14dp vertical bar with 8dp on each side, and the row's CenterVertically
        // alignment lines it up with the midline of both labels.
        Divider(
            color = colorResource(R.color.sortTypeDividerColor),
            modifier = Modifier
                .padding(
                    horizontal = 8.dp
                )
                .height(
                    14.dp
                )
                .width(1.dp)
        )
        StyledText(
            text = stringResource(R.string.volume_list_sorted_by_latest_episode),
            color = if (sortOrder == EvdaNorOptions.DESC) {
                colorResource(R.color.sortOrderSelectedText)
            } else {
                colorResource(R.color.sortOrderUnselectedText)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable {
                // This mirrors the first label, so both options always reach the same handler and
                // differ only in the value they pass.
                onOrderSelected(EvdaNorOptions.DESC)
            }
        )
    }
}
