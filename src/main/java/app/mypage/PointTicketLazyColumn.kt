/*
 * Builds the content of the point and ticket list as a LazyListScope function. It adds fixed rows
 * for the profile header, an optional login section, points and tickets, expiry and a divider,
 * then one row per element of the list state. Each fixed row wraps a small item class that reads
 * its own state objects, so this builder only decides which rows exist and in what order.
 */
package app.mypage

import app.dialog.ContentLambda
import app.purchase.SwitchLambda
import app.settings.NavigationActions
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.comments.IndexedItemLambda
import app.comments.LazyListItemContent
import app.viewmodel.Badge
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

class PointTicketLazyColumn(
    private val onHeaderClick: NavigationActions,
    private val headerState: State<Boolean?>,
    private val loadingState: State<Boolean?>,
    private val onFooterClick: NavigationActions,
    private val onFooterAction: NavigationActions,
    private val onPointItemClick: NavigationActions,
    private val onTicketItemClick: NavigationActions,
    private val onExchangeClick: NavigationActions,
    private val pointState: MutableState<Point?>,
    private val ticketState: MutableState<Ticket?>,
    private val onDetailClick: NavigationActions,
    private val onUseClick: NavigationActions,
    private val onSendClick: NavigationActions,
    private val onHistoryClick: NavigationActions,
    private val expiryState: State<Badge?>,
    private val listState: State<List<*>?>,
    private val itemsProvider: SwitchLambda
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            ProfileItemLazyLambda(
                onHeaderClick,
                headerState,
                loadingState
            )(this)
        }
        // The login section shows while the user is not logged in (loadingState is the login flag);
        // a null one counts as not logged in, so it already shows before the first value arrives.
        if (loadingState.value != true) {
            scope.item {
                ContentLambda(
                    onFooterClick,
                    onFooterAction,
                    0
                ).invokeItem(this, 0)
            }
        }
        scope.item {
            PointTicketItem(
                onPointItemClick,
                onTicketItemClick,
                onExchangeClick,
                pointState,
                ticketState
            )(this)
        }
        scope.item {
            ExpiryItem(
                onDetailClick,
                onUseClick,
                onSendClick,
                onHistoryClick,
                expiryState
            )(this)
        }
        scope.item(content = DividerItemContent)
        // The list is read once per build. While it is null, only the fixed rows appear; an empty
        // list adds no rows.
        val list = listState.value
        if (list != null) {
            // Keys and content types come from the same helper with different numeric arguments.
            // The key lambda asserts non-null, so an element whose key comes back null throws when
            // its row is laid out.
            val indexedKey = IndexedItemLambda(list, 6)
            val indexedContentType = IndexedItemLambda(list, 7)
            // LazyListItemContent receives the list and itemsProvider, so what each list row shows
            // is decided there.
            val listItem = LazyListItemContent(
                0,
                3,
                list,
                itemsProvider
            )
            scope.items(
                list.size,
                { indexedKey(it)!! },
                indexedContentType
            ) { index ->
                listItem(index)
            }
        }
    }
}
