/*
 * Serves as a lambda for lazy lists of history items, with its role picked by kind. Kind 0 acts as
 * a content-type function. The other kinds add one item per title to a LazyListScope and differ
 * only in the numbers they pass to IndexedItemLambda and HistoryItemContent.
 */
package app.home.section

import androidx.compose.foundation.lazy.LazyListScope

import app.comments.IndexedItemLambda
import app.history.ui.HistoryItemContent

/**
 * kind 0 gives the content type of an item (always null);
 * kinds 1 to 3 fill a LazyColumn with the titles.
 */
class ListItemsContent(
    private val `$titles`: List<Any>,
    private val kind: Int
) : Function1<Any, Any?> {
    override fun invoke(arg: Any): Any? {
        when (kind) {
            0 -> {
                // The looked-up title is thrown away, but an index outside the list throws, and an
                // argument that is not a Number fails the cast.
                `$titles`.get((arg as Number).toInt())
                return null
            }
            1 -> {
                val scope = arg as LazyListScope
                scope.items(`$titles`.size,
                                null,
                                IndexedItemLambda(`$titles`, 8),
                                { index -> HistoryItemContent(0, `$titles`)(this, index) }
                )
                return Unit
            }
            2 -> {
                val scope = arg as LazyListScope
                scope.items(`$titles`.size,
                                null,
                                IndexedItemLambda(`$titles`, 9),
                                { index -> HistoryItemContent(1, `$titles`)(this, index) }
                )
                return Unit
            }
            else -> {
                // Reached by 3 and by any other kind besides 0, 1 and 2.
                val scope = arg as LazyListScope
                scope.items(`$titles`.size,
                                null,
                                IndexedItemLambda(`$titles`, 10),
                                { index -> HistoryItemContent(2, `$titles`)(this, index) }
                )
                return Unit
            }
        }
    }
}
