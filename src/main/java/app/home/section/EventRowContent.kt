package app.home.section

import androidx.compose.foundation.lazy.LazyListScope
import app.comments.IndexedItemLambda
import app.comments.LazyListItemContent

class EventRowContent(
    private val items: L8.b_2<*>,
    private val onItemClick: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // A null key makes items keyed by position, so reordering the list moves per-item state.
        scope.items(
            items.size,
            null,
            IndexedItemLambda(items, 2)
        ) {
            LazyListItemContent(it, items, onItemClick)
        }
    }
}
