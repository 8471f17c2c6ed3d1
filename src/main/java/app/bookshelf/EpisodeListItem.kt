package app.bookshelf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bookshelf.ui.DoneIconContent
import app.collections.ItemList
import app.imageload.ImageUtils
import app.ui.components.EpisodeItem
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import download.PurchasedDownloaderInfo

/**
 * One purchased episode of the bookshelf's list. A tap opens it (onTabClick gets the row's index,
 * kept as the list position, and the episode). Outside offline mode ([isPurchased]) its end shows
 * the download state: done once downloaded, the progress of the running download, the ring of a
 * queued one, else the download button, which hands the episode to onDownloadClick.
 */
@Composable
fun EpisodeListItem(
    episodeNumber: Int,
    isPurchased: Boolean,
    episode: Episode,
    episodeIds: ItemList<Any?>,
    downloadedEpisodeIds: ItemList<Any?>,
    selection: ItemList<Any?>,
    downloaderInfo: PurchasedDownloaderInfo?,
    onTabClick: PurchasedTitleBiCallback,
    onDownloadClick: PurchasedTitleCallback,
    onDeleteClick: TitleActionLambda,
    modifier: Modifier = Modifier,
) {
    // episodeIds holds the viewed-episode records of the listed episodes.
    val isViewed = ImageUtils.isEpisodeViewed(episode, episodeIds.filterIsInstance<ViewedEpisode>())
    val isDownloaded = downloadedEpisodeIds.contains(episode.episodeId)
    Box(
        modifier = modifier.clickable { onTabClick(episodeNumber, episode) },
        contentAlignment = Alignment.CenterEnd,
    ) {
        EpisodeItem(
            episode = episode,
            isViewed = isViewed,
            showLabelUp = false,
            showPointDot = false,
            showBadge = false,
            showDownload = !isPurchased && !isDownloaded,
            comicItemDataList = selection,
            // Every episode of this list is a purchased one.
            ownedEpisodeIds = ItemList(listOf(episode.episodeId)),
            downloadPurchasedComicInfo = downloaderInfo,
            onClicked = { onDownloadClick(episode) },
            onLongClick = { onDeleteClick() },
        )
        if (!isPurchased && isDownloaded) {
            Box(modifier = Modifier.padding(end = 16.dp)) {
                DoneIconContent.instance()
            }
        }
    }
}
