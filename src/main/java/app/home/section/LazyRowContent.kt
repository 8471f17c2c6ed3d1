/*
 * Emits the items of the history row; an instance is passed as the LazyRow content lambda and adds
 * one item per viewed title.
 */
package app.home.section

import androidx.compose.foundation.lazy.LazyListScope

import app.comments.IndexedItemLambda
import app.comic.model.ViewedTitleEntity

/** Fills the history LazyRow with the viewed titles. */
class LazyRowContent(
    private val `$titles`: List<ViewedTitleEntity>,
    private val `$onItemClick`: (Int) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(receiver: LazyListScope) {
        val scope = receiver
        // A null key makes items keyed by position, and an empty list emits no items.
        scope.items(
                `$titles`.size,
                null,
                IndexedItemLambda(`$titles`, 3),
                { index -> GridItemContent(1, `$titles`, `$onItemClick`)(this, index) }
        )
    }
}
