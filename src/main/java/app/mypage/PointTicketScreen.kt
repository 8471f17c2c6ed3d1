/*
 * Composes the point and ticket screen. It observes the view model's LiveData as Compose state,
 * puts a LazyColumn in a white box with pull-to-refresh, and draws a scroll indicator bound to the
 * same list state. The column's content is a PointTicketLazyColumn built from those states and the
 * click actions. A refresh gesture is dispatched to the view model through DispatchInvoker.
 */
package app.mypage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.purchase.SwitchLambda
import app.settings.DispatchInvoker
import app.settings.NavigationActions
import app.ui.components.ScrollIndicators
import app.viewmodel.ProfileViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PointTicketContent(
    viewModel: ProfileViewModel,
    onHeaderClick: NavigationActions,
    onFooterClick: NavigationActions,
    onFooterAction: NavigationActions,
    onPointItemClick: NavigationActions,
    onTicketItemClick: NavigationActions,
    onExchangeClick: NavigationActions,
    onDetailClick: NavigationActions,
    onUseClick: NavigationActions,
    onSendClick: NavigationActions,
    onHistoryClick: NavigationActions,
    itemsProvider: SwitchLambda,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    val headerState = viewModel.headerData.observeAsState()
    val loadingState = viewModel.isLoading.observeAsState()
    val itemsState = viewModel.items.observeAsState()
    val expiryState = viewModel.expiryBadge.observeAsState()
    // isRefreshing is used directly as a state. Its value drives both the pull-refresh state and
    // the indicator below.
    val refreshing = viewModel.isRefreshing

    // Each pull calls DispatchInvoker with the view model and the argument 12; the refresh work
    // itself happens behind that call.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, { DispatchInvoker(viewModel, 12)() })

    // The box always starts from an empty Modifier; the modifier parameter is not applied.
    val boxModifier = Modifier.background(Color.White, RectangleShape).pullRefresh(pullRefreshState, true)

    Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
        // Point and ticket are passed on as state objects, not values, so the rows read the latest
        // values themselves.
        val pointState = viewModel.point
        val ticketState = viewModel.ticket
        // The bottom padding leaves 62 dp empty below the last row. The builder is remembered
        // against every state object and action it captures, so a new one is made only when one of
        // those references changes. Value changes inside the states do not replace it.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 62.dp),
            content = remember(
                headerState, loadingState, onHeaderClick, onFooterClick, onFooterAction,
                pointState, ticketState, onPointItemClick, onTicketItemClick,
                onExchangeClick, expiryState, onDetailClick, onUseClick, onSendClick,
                onHistoryClick, itemsState, itemsProvider
            ) {
                PointTicketLazyColumn(
                    onHeaderClick,
                    headerState,
                    loadingState,
                    onFooterClick,
                    onFooterAction,
                    onPointItemClick,
                    onTicketItemClick,
                    onExchangeClick,
                    pointState,
                    ticketState,
                    onDetailClick,
                    onUseClick,
                    onSendClick,
                    onHistoryClick,
                    expiryState,
                    itemsState,
                    itemsProvider
                )
            }
        )
        // The indicator comes after the column, so it draws on top of it, centered at the top of
        // the box.
        val buttonModifier = Modifier.align(Alignment.TopCenter)
        PullRefreshIndicator(
            refreshing.value,
            pullRefreshState,
            buttonModifier
        )
    }
    // The scroll indicator sits outside the box and shares listState, so it follows the column's
    // scroll position.
    ScrollIndicators.drawLazyListIndicator(
        listState,
        Modifier
    )
}
