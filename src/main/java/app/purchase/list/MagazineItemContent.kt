/*
 * Composable item bodies that each fetch the entry at the given index and pass it, with the given
 * callbacks, to a row or list composable. The magazine variant also pairs its entry with a
 * matching title from a second list. The viewed-history variant adds a test tag. The pager variant
 * renders the comment list for one sort order.
 */
package app.purchase.list

import bookcase.FavoriteListCallback
import app.callbacks.FavoriteCallback
import app.collections.ItemList
import app.functions.ViewedHistoryItemRow
import app.functions.titleViewedHistoryItemTestTag
import app.callback2.MultiActionHandler
import app.magazine.ui.MagazineItemRow
import app.comic.model.ViewedTitleEntity
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.comments.CommentList
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

@Composable
fun LazyItemScope.MagazineItemContent(
    magazineList: ItemList<TitleMagazine>,
    titleList: ItemList<Title>,
    onClick: FavoriteCallback,
    index: Int
) {
    val item = magazineList[index]
    // the matching title is only looked up for magazines of type 1
    val title = if (item.type == 1) {
        // firstOrNull returns the first title whose id matches, or null when none does; the row
        // then gets a null title, as it does for other types.
        titleList.firstOrNull { it.titleId == item.titleId }
    } else null
    MagazineItemRow(item, title, onClick, null)
}

@Composable
fun LazyItemScope.ActionItemContent(
    items: ItemList<ViewedTitleEntity>,
    firstAction: FavoriteListCallback,
    secondAction: FavoriteListCallback,
    index: Int
) {
    val item = items[index]
    // mergeDescendants = false tags the row for UI tests while keeping its children's semantics
    // separate.
    val modifier = Modifier.semantics(mergeDescendants = false, properties = { testTag = titleViewedHistoryItemTestTag })
    ViewedHistoryItemRow(item, firstAction, secondAction, modifier)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScope.PagerItemContent(
    pages: ItemList<CommentSortType>,
    label: String,
    onAction: MultiActionHandler,
    page: Int
) {
    CommentList(pages[page], label, onAction)
}
