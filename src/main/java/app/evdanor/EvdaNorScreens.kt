package app.evdanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comic.model.PointStatus
import app.format.NumberFormatter
import app.navigation.ViewerActionHandler
import app.sort.SortOrder
import app.ui.components.GradientBox
import app.ui.components.ScrollIndicators
import app.viewmodel.EvdaNorViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import java.util.LinkedHashMap

/**
 * Stacks the sort row, a divider and the list with its overlays, then the purchase bar when
 * showPurchaseBar is set.
 */
@Composable
fun EvdaNorContent(
    episodes: List<Int>?,
    episodeMap: LinkedHashMap<String?, List<Episode>>,
    volumeIds: List<Int>?,
    onRetry: EpisodeSelectionHandler,
    onLoadMore: EpisodeSelectionHandler,
    latestPaidEpisodeIds: Array<Int>?,
    latestFreeEpisodeId: Int?,
    showPurchaseBar: Boolean,
    pointText: String,
    pointStatus: PointStatus,
    statusText: String,
    priceText: String,
    count: Int,
    hasPrice: Boolean,
    onEpisodeClick: EpisodeSelectionHandler,
    onItemClick: EpisodeSelectionHandler,
    onSortSelected: ViewerActionHandler,
    scrollToLastRead: Boolean,
    lastReadEpisodeId: Int?,
    sortOrder: SortOrder,
    confirmDialog: PurchaseClickAction,
    modifier: Modifier = Modifier
) {
    // One state object is shared by the jump to the last read episode, the list and the scroll
    // indicator, so both act on the list that is shown.
    val state = rememberLazyListState()
    if (scrollToLastRead) {
        LaunchedEffect(Unit) {
            scrollToEpisode(lastReadEpisodeId, episodeMap, state)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
    ) {
        SortOrderRow.Content(sortOrder, onSortSelected)
        Divider()
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The 62.dp bottom padding lets the last item scroll clear of the overlays drawn
            // after the list.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(bottom = 62.dp),
            ) {
                VolumeListBuilder(episodeMap, latestPaidEpisodeIds, latestFreeEpisodeId, episodes, volumeIds, onItemClick, 0, onRetry, onLoadMore, onEpisodeClick).invoke(this)
            }
            GradientBox()
            ScrollIndicators.drawLazyListIndicator(state)
        }
        // Shown for any non-null purchaseItems value.
        if (showPurchaseBar) {
            PointSection(pointText, pointStatus, statusText, priceText, count, hasPrice, confirmDialog)
        }
    }
}

object EvdaNorScreens {
    /**
     * Collects each LiveData as state and fills in defaults, so EvdaNorContent never gets a null
     * list, map, status or sort order.
     */
    @Composable
    fun EvdaNorScreen(
        id: Int,
        viewModel: EvdaNorViewModel,
        confirmDialog: PurchaseClickAction
    ) {
        val episodesState = viewModel.episodes.observeAsState()
        val episodeMapState = viewModel.episodesByVolume.observeAsState()
        val volumeIdsState = viewModel.selectedItems.observeAsState()
        val titleState = viewModel.title.observeAsState()
        val purchaseItemsState = viewModel.selectedEpisodes.observeAsState()
        val pointsState = viewModel.totalPoints.observeAsState()
        val pointStatusState = viewModel.pointStatus.observeAsState()
        val statusTextState = viewModel.pointBackText.observeAsState()
        val priceState = viewModel.selectedEpisodesSummary.observeAsState()
        val countState = viewModel.pointBackValue.observeAsState()
        val scrollToLastReadState = viewModel.scrollToLastRead.observeAsState()
        val sortOrderState = viewModel.sortOrder.observeAsState()
        @Suppress("UNCHECKED_CAST")
        val episodesValue = episodesState.value as List<Int>?
        val emptyItems: List<Int> = emptyList()
        // Episodes and volume ids share one empty list until they are loaded; a missing map
        // becomes an empty LinkedHashMap.
        val list = episodesValue ?: emptyItems
        val map = episodeMapState.value ?: LinkedHashMap()
        val volumeIdList = volumeIdsState.value ?: emptyItems
        val title: Title? = titleState.value
        val latestFreeEpisodeId: Int? = title?.latestFreeEpisodeId
        @Suppress("UNCHECKED_CAST")
        val latestPaidEpisodeId: Array<Int>? = title?.latestPaidEpisodeId as Array<Int>?
        val showPurchaseBar: Boolean = purchaseItemsState.value != null
        // With no points value the template is still formatted, with an empty string in place of
        // the number.
        val pointText = String.format(
            stringResource(R.string.common_point_value),
            pointsState.value?.let { points -> NumberFormatter.format(points, "getNumberInstance().format(value)") } ?: ""
        )
        val pointStatus: PointStatus = pointStatusState.value ?: PointStatus.EMPTY
        val statusText: String = statusTextState.value ?: ""
        val count: Int = countState.value ?: 0
        val price = priceState.value as Int?
        // The episode count is the size of the raw volumeIds value, not of volumeIdList with its
        // default.
        val priceText = String.format(
            stringResource(R.string.bulk_buy_price_and_episode_count),
            price?.let { NumberFormatter.format(it, "getNumberInstance().format(value)") } ?: "",
            volumeIdsState.value?.size
        )
        // False for a missing, zero or negative price; for example, 300 gives true.
        val hasPrice: Boolean = (price ?: 0) > 0
        val lastReadEpisodeId: Int? = title?.lastReadEpisodeId
        val scrollToLastRead = scrollToLastReadState.value ?: false
        val sortOrder = sortOrderState.value ?: SortOrder.ASC
        // Kinds 0 to 3 of EpisodeSelectionHandler fill onRetry, onLoadMore, onEpisodeClick and
        // onItemClick in that order.
        EvdaNorContent(
            list, map, volumeIdList,
            EpisodeSelectionHandler(viewModel, 0), EpisodeSelectionHandler(viewModel, 1),
            latestPaidEpisodeId, latestFreeEpisodeId, showPurchaseBar, pointText, pointStatus,
            statusText, priceText, count, hasPrice,
            EpisodeSelectionHandler(viewModel, 2), EpisodeSelectionHandler(viewModel, 3),
            ViewerActionHandler(viewModel, id, 9), scrollToLastRead, lastReadEpisodeId, sortOrder,
            confirmDialog
        )
    }
}
