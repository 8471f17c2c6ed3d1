package app.purchase.list

import app.callbacks.ActionCallback
import app.callbacks.FavoriteCallback
import app.collections.ItemList
import app.functions.ActionItemRow
import app.functions.SemanticsLambda
import app.listeners.PagerItemCallback
import app.magazine.ui.MagazineItemRow
import app.model.ActionItem
import app.pager.PagerItem
import app.pager.PagerItemView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

@Composable
fun LazyItemScope.MagazineItemContent(
    magazineList: ItemList<TitleMagazine>,
    titleList: ItemList<Title>,
    onClick: FavoriteCallback,
    index: Int
) {
    // Type 1 magazines without a matching title also pass a null title to the row.
    val item = magazineList[index]
    // the matching title is only looked up for magazines of type 1
    val title = if (item.type == 1) {
        // No matching title gives null; if several titles share the id, the first one wins.
        titleList.firstOrNull { it.titleId == item.titleId }
    } else null
    MagazineItemRow(item, title, onClick, null)
}

@Composable
fun LazyItemScope.ActionItemContent(
    items: ItemList<ActionItem>,
    firstAction: ActionCallback,
    secondAction: ActionCallback,
    index: Int
) {
    val item = items[index]
    // Child elements keep their own semantics nodes rather than being merged into this row.
    val modifier = Modifier.semantics(mergeDescendants = false, properties = SemanticsLambda.semanticsProperties)
    ActionItemRow(item, firstAction, secondAction, modifier)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScope.PagerItemContent(
    pages: ItemList<PagerItem>,
    label: String,
    onAction: PagerItemCallback,
    page: Int
) {
    // page must be a valid index into pages.
    PagerItemView(pages[page], label, onAction, null, null)
}
