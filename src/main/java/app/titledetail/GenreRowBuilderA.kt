/*
 * Adds one lazy-list item per tag and builds each item's content with GridItemContent, using the
 * constant 3 for both the content type and the item content.
 */
package app.titledetail

import app.magazine.ui.ComicItemData as ItemList
import androidx.compose.foundation.lazy.LazyListScope
import app.home.section.GridItemContent
import app.purchase.list.ItemIndexLambda
import app.titledetail2.TitleDetailAction

class GenreRowBuilderA(private val tags: ItemList, private val onTagClick: TitleDetailAction) : (LazyListScope) -> Unit{
    override fun invoke(lazyListScope: LazyListScope) {
        // Null is the key argument, so items are keyed by position, and ItemIndexLambda supplies
        // the content type for each index.
        lazyListScope.items(tags.size, null, ItemIndexLambda(tags, 3)) { index -> GridItemContent(3, tags, onTagClick)(this, index) }
    }
}
