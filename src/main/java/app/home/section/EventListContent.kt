/*
 * Lays out comic reservations in a horizontally scrolling row with 16 dp padding and 12 dp gaps on
 * the default background, filling the width and sizing its height to the content, while
 * EventRowContent adds the items.
 */
package app.home.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicReservation

@Composable
fun EventListContent(
    modifier: Modifier,
    items: List<ComicReservation>,
    onItemClick: (ComicReservation) -> Unit,
) {
    // The scroll position is kept in remembered state, so it survives recomposition.
    LazyRow(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
    ) {
        // EventRowContent is a plain function object, called with this row's list scope to add the
        // items.
        EventRowContent(items, onItemClick).invoke(this)
    }
}
