/*
 * Observes the view model's reservation LiveData, turns it into an ItemList and shows either an
 * empty-state message or a grid of reservation cards with three columns. The caller's click and
 * load-more callbacks pass straight through to the grid. The grid's last cell calls onLoadMore
 * when it is composed, so scrolling to the end asks for the next page. The scroll indicator reads
 * the same grid state as the grid.
 */
package app.schedule

import app.collections.toItemList
import app.collections.ItemList
import app.ui.components.StyledText
import app.ui.components.ScrollIndicators
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.EpisodeCountViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicReservation

@Composable
fun ComicScheduleScreen(
    viewModel: EpisodeCountViewModel,
    onClickItem: (ComicReservation) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // observeAsState yields null until the LiveData emits, so on the first composition the list is
    // null and the empty message shows.
    val list = viewModel.comicReservationList.observeAsState().value
    ComicScheduleGrid(
        comicReservationList = list?.toItemList(),
        onClickItem = onClickItem,
        onLoadMore = onLoadMore,
        modifier = modifier,
    )
}

@Composable
private fun ComicScheduleGrid(
    comicReservationList: ItemList<ComicReservation>?,
    onClickItem: (ComicReservation) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier,
) {
    // Null and empty lists both end here, and the early return skips the grid, so onLoadMore never
    // fires while there is nothing to show.
    if (comicReservationList.isNullOrEmpty()) {
        StyledText(
            text = stringResource(R.string.new_comic_schedule_not_exist),
            color = colorResource(R.color.textLessFocus),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 48.dp)
        )
        return
    }
    // The state is remembered across recompositions, so the scroll position survives. The
    // indicator below reads the same state object.
    val state = rememberLazyGridState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(COMIC_SCHEDULE_HORIZONTAL_CELL_COUNT),
        modifier = modifier.background(colorResource(R.color.commonDefaultBg)),
        state = state,
        contentPadding = PaddingValues(
            16.dp,
            16.dp,
            16.dp,
            62.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(comicReservationList.size) {
            ComicScheduleItem(
                comicReservation = comicReservationList[it],
                onClickItem = onClickItem
            )
        }
        // Trailing item that requests the next page
        item {
            // The Unit key means recomposition does not rerun this effect. It runs again only when
            // the cell leaves composition and comes back, for example after scrolling away and
            // back to the end. If every card fits on screen, the effect fires right after the
            // first display.
            LaunchedEffect(Unit) { onLoadMore() }
        }
    }
    ScrollIndicators.drawLazyGridIndicator(state)
}

private const val COMIC_SCHEDULE_HORIZONTAL_CELL_COUNT = 3
