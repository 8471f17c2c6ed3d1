package app.bookshelf.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import download.PurchasedDownloaderInfo

/**
 * The download state at the end of an episode row: nothing for an episode the user does not own,
 * the progress ring while it downloads or waits in the queue, else the download button (a tap
 * hands the row's modifier to onClicked, a long press calls onLongClick).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DownloadStatusContent(
    isClicked: Boolean,
    episode: Episode,
    downloadPurchasedComicInfo: PurchasedDownloaderInfo?,
    isInPurchaseQueue: Boolean,
    isOwnedEpisode: Boolean,
    onLongClick: () -> Unit,
    onClicked: (modifier: Modifier) -> Unit,
) {
    if (!isOwnedEpisode) {
        return
    }
    if (downloadPurchasedComicInfo != null) {
        DownloadProgressIcon(downloadPurchasedComicInfo)()
    } else if (isInPurchaseQueue || isClicked) {
        DownloadProgressIcon(PurchasedDownloaderInfo(0, 1).also { it.episodeId = episode.episodeId })()
    } else {
        val modifier = Modifier.size(32.dp)
        Box(
            modifier = modifier.combinedClickable(onLongClick = onLongClick) { onClicked(modifier) },
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(id = R.drawable.icon_download), contentDescription = null)
        }
    }
}
