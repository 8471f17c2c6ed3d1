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
import app.viewer.LastPageNavigation
import app.viewer.ShareButton
import app.viewer.model.LastPageItem
import app.viewer2.adapter.ViewerAdapter
import com.kodansha.kmanga.R

/**
 * The viewer's last page: what to read next and the share button. The next volume or episode is
 * reported to the adapter as the chosen section (the viewer opens it, ViewerActionLambda 2).
 */
@Composable
fun LastPageContent(page: LastPageItem, adapter: ViewerAdapter) {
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
