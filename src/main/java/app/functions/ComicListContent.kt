/*
 * Builds the rows of a lazy list from items, one row per entry. The instance is itself a function
 * over LazyListScope, so it can be passed wherever a list builder is expected. ItemIndexLambda
 * over the same items supplies the keys and content types, and ActionItemContent draws each row.
 */
package app.functions

import androidx.compose.foundation.lazy.LazyListScope
import app.purchase.list.ItemIndexLambda
import app.purchase.list.ActionItemContent
import bookcase.FavoriteListCallback
import app.collections.ItemList
import app.comic.model.ViewedTitleEntity

class ComicListContent(
    private val items: ItemList<ViewedTitleEntity>,
    private val onItemClick: FavoriteListCallback,
    private val onMenuClick: FavoriteListCallback,
    private val composeKey: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemCount = items.size
        val key = ItemIndexLambda(items, 1)
        val contentType = ItemIndexLambda(items, 2)
        // onItemClick and onMenuClick are handed through to every item's content.
        @Suppress("UNCHECKED_CAST")
        lazyListScope.items(
            itemCount,
            key as (Int) -> Any,
            contentType,
        ) { index -> ActionItemContent(items, onItemClick, onMenuClick, index) }
    }
}
