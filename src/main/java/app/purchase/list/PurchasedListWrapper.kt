/*
 * Passes all of its arguments by name to PurchasedList and adds no state or behaviour, so callers
 * get the same screen, refresh handling and click callbacks.
 */
package app.purchase.list

import app.callbacks.FavoriteCallback
import app.callbacks.PointCallback
import app.collections.ItemList
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

@Composable
fun PurchasedListWrapper(
    lazyListState: LazyListState,
    titleMagazineList: ItemList<TitleMagazine>,
    titleList: ItemList<Title>,
    pullRefreshEnabled: Boolean,
    showBottomNav: Boolean,
    onClickPurchasedItem: FavoriteCallback,
    onRefresh: PointCallback,
    presetModifier: Modifier
) {
    // Named arguments keep each value bound to its parameter even if PurchasedList's parameter
    // order changes.
    PurchasedList(
        lazyListState = lazyListState,
        titleMagazineList = titleMagazineList,
        titleList = titleList,
        pullRefreshEnabled = pullRefreshEnabled,
        showBottomNav = showBottomNav,
        onClickPurchasedItem = onClickPurchasedItem,
        onRefresh = onRefresh,
        presetModifier = presetModifier
    )
}
