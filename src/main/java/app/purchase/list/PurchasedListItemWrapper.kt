/*
 * Two overloads that add no state or logic and pass their arguments straight on, one to
 * MyPageTopMenu and one to PurchasedListPage.
 */
package app.purchase.list

import app.callbacks.FavoriteCallback
import app.callbacks.PointCallback
import app.comiclist.AppViewModel
import app.mypage.topMenu as MyPageTopMenu
import app.settings.NavigationActions as MenuCallback
import app.viewmodel.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PurchasedListItemWrapper(
    badge: Badge,
    presetTop: MenuCallback,
    presetBottom: MenuCallback,
    onPointBudgetSeeMoreClick: MenuCallback,
    onClickPurchasedItem: MenuCallback,
    showBottomNav: Boolean,
    modifier: Modifier
) {
    // The four MenuCallback arguments are passed by position, so their order here decides which
    // callback fills which slot.
    MyPageTopMenu(badge, presetTop, presetBottom, onPointBudgetSeeMoreClick, onClickPurchasedItem, showBottomNav, modifier)
}

@Composable
fun PurchasedListItemWrapper(
    viewModel: AppViewModel,
    showBottomNav: Boolean,
    onRefresh: PointCallback,
    onClick: FavoriteCallback,
    onClickPurchasedItem: PointCallback,
    onOtherClick: PointCallback,
    modifier: Modifier
) {
    // Positional arguments must stay in PurchasedListPage's parameter order, or callbacks land in
    // the wrong slots.
    PurchasedListPage(
        viewModel,
        showBottomNav,
        onRefresh,
        onClick,
        onClickPurchasedItem,
        onOtherClick,
        modifier
    )
}
