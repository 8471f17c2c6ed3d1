package app.home.section

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

import app.comments.IndexedItemLambda
import app.model.ComicItemData

/** Fills the history LazyRow with the viewed titles. */
class LazyRowContent(
    private val `$titles`: ComicItemData,
    private val `$onItemClick`: (Int) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(receiver: LazyListScope) {
        val scope = receiver
        // There is one item per title. With a null key, items are tracked by position, so a change
        // in the list moves state by index, not by title.
        scope.items(
                `$titles`.size,
                null,
                IndexedItemLambda(`$titles`, 3),
                ComposableLambdaImpl(
                        -632812321,
                        GridItemContent(`$titles`, `$onItemClick`, 1),
                        true
                )
        )
    }
}
