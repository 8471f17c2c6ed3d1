package app.evdanor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.ViewerActionHandler
import app.sort.SortOrder
import app.ui.components.StyledText
import com.calvotor.mage2.R

object SortOrderRow {
    /**
     * A row of two labels, one for sorting from the first episode and one for sorting by the
     * latest episode. The label matching sortOrder gets sortOrderSelectedText, and the other gets
     * sortOrderUnselectedText.
     */
    @Composable
    fun Content(sortOrder: SortOrder, onSortSelected: ViewerActionHandler, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The stored action is rebuilt only when onSortSelected changes, so the click modifier
            // keeps the same lambda across passes.
            val ascAction = remember(onSortSelected) { SortOrderAction(onSortSelected, 0) }
            StyledText(
                text = stringResource(R.string.common_sorted_from_first_episode),
                modifier = Modifier.clickable(onClick = ascAction),
                color = colorResource(if (sortOrder == SortOrder.ASC) R.color.sortOrderSelectedText else R.color.sortOrderUnselectedText),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // A vertical bar between the two labels, with 8.dp on each side.
            Divider(modifier = Modifier.padding(horizontal = 8.dp).height(14.dp).width(1.dp))
            // Mirrors the first label: ASC selects that label, and DESC selects this one. Selection
            // 1 makes a click send DESC.
            val descAction = remember(onSortSelected) { SortOrderAction(onSortSelected, 1) }
            StyledText(
                text = stringResource(R.string.common_sorted_by_latest_episode),
                modifier = Modifier.clickable(onClick = descAction),
                color = colorResource(if (sortOrder == SortOrder.DESC) R.color.sortOrderSelectedText else R.color.sortOrderUnselectedText),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
