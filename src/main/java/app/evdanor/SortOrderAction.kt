/*
 * Turns a fixed selection into a no-argument click callback that forwards a SortOrder to the
 * wrapped ViewerActionHandler, so one class serves both sort labels.
 */
package app.evdanor

import app.sort.SortOrder
import app.navigation.ViewerActionHandler
import kotlin.jvm.internal.Lambda

class SortOrderAction(val onSortSelected: ViewerActionHandler, val selection: Int) : Lambda<Unit>(0), () -> Unit {
    // selection 0 picks ascending order, any other value descending order
    override fun invoke() {
        when (selection) {
            0 -> {
                onSortSelected.invoke(SortOrder.ASC)
            }
            else -> {
                onSortSelected.invoke(SortOrder.DESC)
            }
        }
    }

}
