/*
 * Adds one lazy-list item per reservation to the given list scope, with no keys, and builds each
 * item's content through LazyListItemContent from the list and the click handler.
 */
package app.home.section

import androidx.compose.foundation.lazy.LazyListScope
import app.comments.IndexedItemLambda
import app.comments.LazyListItemContent
import com.calvotor.mage2.generated.model.ComicReservation

class EventRowContent(
    private val items: List<ComicReservation>,
    private val onItemClick: (ComicReservation) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items.size,
            null,
            IndexedItemLambda(items, 2)
        ) {
            LazyListItemContent(0, 1, items, onItemClick)(it)
        }
    }
}
