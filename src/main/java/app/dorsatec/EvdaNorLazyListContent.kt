/*
 * Feeds a LazyList one indexed item per entry of items; each item builds a FavoriteListItems from
 * the stored values, cast to its element types, and invokes it with the item scope and index.
 */
package app.dorsatec

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import app.favorite.ui.FavoriteListItems
import app.viewmodel.TitleSelectionHandler
import com.calvotor.mage2.generated.model.ComicDetail

class EvdaNorLazyListContent(val items: List<Any?>, val selectedIds: List<Any?>, val onSelect: TitleSelectionHandler, val pointIds: Array<Int?>, val comicIds: List<Any?>, val totalPoints: Int) : Function1<LazyListScope, Unit> {
  /**
   * The element itemsIndexed passes in is unused; FavoriteListItems gets the whole list and picks
   * its entry by index.
   */
  override fun invoke(scope: LazyListScope) = scope.itemsIndexed(items) { index, _ ->
    @Suppress("UNCHECKED_CAST")
    FavoriteListItems(items as List<ComicDetail>, selectedIds as List<Int>, onSelect, pointIds as Array<Int>, comicIds, totalPoints).invoke(this, index)
  }
}
