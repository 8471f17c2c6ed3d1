/*
 * Passes its thirteen parameters straight through to EpisodeItem, adding no logic of its own.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.magazine.ui.ComicItemData
import download.PurchasedDownloaderInfo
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
    provider: PurchasedDownloaderInfo?,
    onSelect: (Modifier) -> Unit,
    onDismiss: () -> Unit,
) {
    // Arguments are positional, so their order must match EpisodeItem's parameter list. The
    // adjacent Booleans and the two ComicItemData values would be swapped without any error if
    // either signature were reordered.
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
