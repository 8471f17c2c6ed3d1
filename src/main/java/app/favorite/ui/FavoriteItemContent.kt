/*
 * Holds every argument for one favourite row so that invoke() can later emit FavoriteItem with all
 * of them in a single call.
 */
package app.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collections.ItemList
import com.calvotor.mage2.model.sqlite.entity.FavoriteEntry
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title

class FavoriteItemContent(
    val favoriteTitle: FavoriteTitle,
    val title: Title,
    val onClick: ItemList<FavoriteEntry>?,
    val hasFreeUpdate: Boolean,
    val hasNewUpdate: Boolean,
    val hasLatestUpdate: Boolean,
    val hasBadge: Boolean,
    val leadingContent: Function1<Any, Unit>,
    val trailingContent: Function1<Any, Unit>,
    val footerContent: Function2<Any, Any?, Unit>,
    val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Fields are passed on under other parameter names: onClick as favoriteEntries,
        // leadingContent as onClickItem, trailingContent as onClickSupport and footerContent as
        // onClickMenu. Keep this mapping when adding fields.
        FavoriteItem(
            favoriteTitle = favoriteTitle,
            title = title,
            favoriteEntries = onClick,
            hasFreeUpdate = hasFreeUpdate,
            hasNewUpdate = hasNewUpdate,
            hasLatestUpdate = hasLatestUpdate,
            hasBadge = hasBadge,
            onClickItem = leadingContent,
            onClickSupport = trailingContent,
            onClickMenu = footerContent,
            modifier = modifier
        )
    }
}
