/*
 * Registers one event cell per EventInfo in a lazy grid, for use as LazyHorizontalGrid content.
 * Every cell is drawn by one shared GridItemContent in case 0.
 */
package app.home.section

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.calvotor.mage2.generated.model.EventInfo
import app.comments.IndexedItemLambda

class HorizontalGridContent(
    private val items: List<EventInfo>,
    private val onClick: (Int, Int) -> Unit,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val count = items.size
        val key = IndexedItemLambda(items, 1)
        val itemContent = GridItemContent(0, items, onClick)
        // An empty list gives a count of 0 and adds no cells.
        scope.items(
            count = count,
            contentType = key,
            itemContent = { index -> itemContent(this, index) },
        )
    }
}
