package app.presenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comic.model.ContentSection
import app.comic.model.FavoriteState
import app.viewer.LastPageNavigation
import app.viewer.ShareButton
import app.viewer.model.LastPageItem
import app.viewer2.adapter.ViewerAdapter
import app.viewer.lastpage.lastPageTrialContent
import com.kodansha.kmanga.R

/**
 * The viewer's last page: what to read next and the share button. The next volume or episode is
 * reported to the adapter as the chosen section (the viewer opens it, ViewerActionLambda 2). A
 * trial's last page shows the volume's cover, points and campaign text instead (the comic's
 * bundle, TitleDetailObserver 0), with its purchase button (the adapter's comic button,
 * ViewerLambda 10) and the favorite button.
 */
@Composable
fun LastPageContent(page: LastPageItem, adapter: ViewerAdapter) {
    val detail = page.episodeDetail
    if (page.isTrial && detail != null) {
        lastPageTrialContent(detail.expiryText.orEmpty(), detail.periodDays ?: 0, detail.remainingCount ?: detail.periodDays ?: 0,
            detail.statusText.orEmpty(), page.favoriteStatus == FavoriteState.FAVORITE,
            { adapter.onComicButtonClicked?.invoke() }, { adapter.onFavoriteButtonClicked?.invoke() })
        return
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val nextComic = page.nextComic
        val nextEpisode = page.nextEpisode
        if (page.isComic && nextComic != null) {
            // The next volume by its number (the comic's name is the one being read).
            val next = nextComic.volume?.let { stringResource(R.string.comic_volume_suffix, it) } ?: ""
            LastPageNavigation(ContentSection.COMIC, "", next, { adapter.onSectionChanged?.invoke(it) })
        } else if (nextEpisode != null) {
            val section = if (page.isComic) ContentSection.COMIC_EPISODE else ContentSection.EPISODE
            LastPageNavigation(section, nextEpisode.thumbnailImageUrl ?: "", nextEpisode.episodeName ?: "", { adapter.onSectionChanged?.invoke(it) })
        }
        Spacer(modifier = Modifier.height(16.dp))
        ShareButton(true, { adapter.onShareButtonClicked?.invoke() })
    }
}
