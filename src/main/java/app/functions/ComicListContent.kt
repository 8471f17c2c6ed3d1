package app.functions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.purchase.list.ItemIndexLambda
import app.purchase.list.MagazineItemContent
import bookcase.FavoriteListCallback
import app.collections.ItemList

/**
 * Fills a lazy list with one entry per element of items.
 */
class ComicListContent(
    private val items: ItemList,
    private val onItemClick: FavoriteListCallback,
    private val onMenuClick: FavoriteListCallback,
    private val composeKey: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemCount = items.size
        // Keys and content types come from the same list and differ only in the second argument.
        val key = ItemIndexLambda(items, 1)
        val contentType = ItemIndexLambda(items, 2)
        // composeKey and onMenuClick are handed through to every item's content.
        val itemContentLambda = MagazineItemContent(items, onItemClick, onMenuClick, composeKey, 1)
        // The item content is wrapped as a tracked composable lambda instance
        @Suppress("UNCHECKED_CAST")
        lazyListScope.items(
            itemCount,
            key as (Int) -> Any,
            contentType,
            composableLambdaInstance(-632812321, true, itemContentLambda) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
