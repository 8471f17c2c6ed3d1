package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dispatch4.LazyValueProvider
import app.magazine.ui.ComicItemData
import com.calvotor.mage2.generated.model.Episode

@Composable
fun EpisodeThumbnailLambda(
    episode: Episode,
    showBadge: Boolean,
    showNew: Boolean,
    isRead: Boolean,
    isPurchased: Boolean,
    modifier: Modifier,
    showDivider: Boolean,
    isSelected: Boolean,
    itemData: ComicItemData,
    extraItemData: ComicItemData,
    provider: LazyValueProvider,
    onSelect: (Episode) -> Unit,
    onDismiss: () -> Unit,
) {
    // The arguments are passed by position, so their order must match EpisodeItem's parameter
    // order.
    EpisodeItem(
        episode,
        showBadge,
        showNew,
        isRead,
        isPurchased,
        modifier,
        showDivider,
        isSelected,
        itemData,
        extraItemData,
        provider,
        onSelect,
        onDismiss,
    )
}
