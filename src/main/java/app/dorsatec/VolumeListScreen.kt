/*
 * Builds a title's volume list screen. VolumeListScreen observes the view model's LiveData,
 * resolves each value to a plain argument and hands them to ComicList. ComicList stacks the sort
 * row, a scrollable comic list and an optional point footer. Every emission recomposes the screen,
 * which recomputes the list order and the formatted point texts. Sort taps go to a
 * ViewerActionHandler built from the view model and titleId, and item taps go to a
 * TitleSelectionHandler built from the view model.
 */
package app.dorsatec

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.TitlePointback
import java.text.NumberFormat
import app.evdanor.model.EvdaNorOptions
import app.comic.model.PointStatus
import app.navigation.ViewerActionHandler
import app.viewmodel.VolumeListViewModel
import app.viewmodel.TitleSelectionHandler
import app.dorsatec.EvdaNorAction
import app.ui.components.GradientBox
import app.ui.components.ScrollIndicators.drawLazyListIndicator

@Composable
internal fun VolumeListScreen(
    titleId: Int,
    viewModel: VolumeListViewModel,
    action: EvdaNorAction?,
) {
    // Each LiveData is read as nullable state. Nothing below renders until favoriteLive has
    // emitted; the other nulls fall back to an empty list, zero, an empty string or ASC.
    val titleName by viewModel.favoriteLive.observeAsState()
    val selectedComics by viewModel.selectionMerged.observeAsState()
    val unlockedComicIds by viewModel.comicSource.observeAsState()
    val comicItems by viewModel.titleSource.observeAsState()
    val favoriteStatus by viewModel.titleNameLive.observeAsState()
    val orderSorted by viewModel.checkedSource.observeAsState()
    val promotion by viewModel.pointbackSource.observeAsState()
    val bonus by viewModel.finalLive.observeAsState()
    val unlockPoint by viewModel.unlockLive.observeAsState()
    val finalPrice by viewModel.statusLive.observeAsState()
    val pointStatus by viewModel.bonusLive.observeAsState()
    val sortOrder by viewModel.selectionSource.observeAsState()

    // The value of favoriteLive is the comic list itself. It is shown unchanged for ASC, as for a
    // null order (which the sort row shows as ASC), and reversed for DESC.
    titleName?.let {
        ComicList(
            comicItems = if (sortOrder != EvdaNorOptions.DESC) {
                it
            } else {
                it.asReversed()
            },
            comicIds = selectedComics ?: listOf(),
            selectedIds = unlockedComicIds ?: listOf(),
            pointIds = comicItems?.latestComicId as Array<Int>?,
            showPoints = favoriteStatus != null,
            pointText = stringResource(R.string.common_point_value).format(
                orderSorted?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
            ),
            pointStatus = promotion ?: PointStatus.EMPTY,
            pointValueText = bonus ?: "",
            pointbackText = stringResource(R.string.bulk_buy_price_and_comic_count).format(
                unlockPoint?.let { NumberFormat.getNumberInstance().format(it) } ?: "",
                unlockedComicIds?.size
            ),
            status = finalPrice ?: 0,
            bonus = pointStatus ?: 0,
            hasSelection = (unlockPoint ?: 0) > 0,
            onTitleSelect = TitleSelectionHandler(viewModel, 1),
            onSortSelected = ViewerActionHandler(viewModel, titleId, 10),
            lastReadComicId = comicItems?.lastReadComicId,
            sortOrder = sortOrder ?: EvdaNorOptions.ASC,
            action = action,
        )
    }
}

/**
 * Lays out the screen from already resolved values, with no observation of its own, and so can be
 * driven directly by any caller.
 */
@Composable
internal fun ComicList(
    comicItems: List<ComicDetail>,
    comicIds: List<TitlePointback>,
    selectedIds: List<Int>,
    pointIds: Array<Int>?,
    showPoints: Boolean,
    pointText: String,
    pointStatus: PointStatus,
    pointValueText: String,
    pointbackText: String,
    status: Int,
    bonus: Int,
    hasSelection: Boolean,
    onTitleSelect: TitleSelectionHandler,
    onSortSelected: ViewerActionHandler,
    lastReadComicId: Int?,
    sortOrder: EvdaNorOptions,
    action: EvdaNorAction?,
    modifier: Modifier = Modifier,
) {
    // Start at the last read comic, or at the top when it is not in the list.
    val lastReadIndex = comicItems.indexOfFirst { it.comicId == lastReadComicId }
    // rememberLazyListState uses this index only on first composition, so a later change of
    // lastReadComicId or a reversal of the list does not move the scroll position.
    val listState = rememberLazyListState(maxOf(lastReadIndex, 0))
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.commonDefaultBg))
    ) {
        SortOrderRow(sortOrder, onSortSelected)
        Divider()
        // weight(1f) gives this Box all the height that the sort row, the divider and the footer
        // leave, which keeps the footer at the bottom.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The 62dp bottom padding lets the last item scroll clear of the overlays that the Box
            // aligns to its bottom centre.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 62.dp),
                content = VolumeListContent(comicItems, selectedIds, onTitleSelect, pointIds, comicIds),
            )
            // Both overlays are composed after the LazyColumn, so they draw above it; the
            // indicator reads the same listState to follow the scroll position.
            GradientBox()
            drawLazyListIndicator(listState)
        }
        // The footer is composed only when titleNameLive holds a value.
        if (showPoints) {
            // action!! throws when action is null while titleNameLive holds a value, so callers
            // must pass an action whenever the footer can appear.
            PointSummary(
                pointText,
                pointStatus,
                pointValueText,
                pointbackText,
                status,
                bonus,
                hasSelection,
                action!!,
            )
        }
    }
}
