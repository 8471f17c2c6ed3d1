package app.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.magazine.ui.ComicItemData
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title

/**
 * Bundles every argument of one favorite row so the row can be drawn later by invoking this
 * object. invoke passes each field to FavoriteItem unchanged and adds no logic of its own.
 */
class FavoriteItemContent(
    val favoriteTitle: FavoriteTitle,
    val title: Title,
    val onClick: ComicItemData,
    val hasFreeUpdate: Boolean,
    val hasNewUpdate: Boolean,
    val hasLatestUpdate: Boolean,
    val hasBadge: Boolean,
    val leadingContent: Function1<Any, Unit>,
    val trailingContent: Function1<Any, Unit>,
    val footerContent: Function2<Any, Any, Unit>,
    val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        FavoriteItem(
            favoriteTitle = favoriteTitle,
            title = title,
            onClick = onClick,
            hasFreeUpdate = hasFreeUpdate,
            hasNewUpdate = hasNewUpdate,
            hasLatestUpdate = hasLatestUpdate,
            hasBadge = hasBadge,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
            footerContent = footerContent,
            modifier = modifier
        )
    }
}
