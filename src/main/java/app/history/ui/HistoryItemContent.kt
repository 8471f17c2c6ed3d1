/*
 * Draws one lazy-list row, choosing by kind whether the item at itemIndex renders as a point flow,
 * purchase history or ticket entry.
 */
package app.history.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.calvotor.mage2.generated.model.PointFlow
import com.calvotor.mage2.generated.model.PointHistory
import com.calvotor.mage2.generated.model.TicketFlow

class HistoryItemContent(private val kind: Int, private val items: List<Any>) {
    @Composable
    operator fun invoke(item: LazyItemScope, itemIndex: Int) {
        when (this.kind) {
            // Each cast throws ClassCastException if the element's type does not match what kind
            // expects.
            0 -> PointFlowItem(this.items[itemIndex] as PointFlow)
            1 -> PurchaseHistoryItem(this.items[itemIndex] as PointHistory)
            else -> TicketItem(this.items[itemIndex] as TicketFlow)
        }
    }
}
