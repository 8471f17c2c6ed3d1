package app.presenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.comic.model.ContentSection
import app.viewer.LastPageNavigation
import app.viewer.ShareButton
import app.viewer.model.LastPageItem
import app.viewer2.adapter.ViewerAdapter

/**
 * The viewer's last page: what to read next and the share button. In the comic viewer the next
 * volume or the serial's episode is reported to the adapter as the chosen section; in the episode
 * viewer the next episode goes to its next button.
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
            LastPageNavigation(ContentSection.COMIC, "", nextComic.comicName ?: "", { adapter.onSectionChanged?.invoke(it) })
        } else if (nextEpisode != null) {
            val section = if (page.isComic) ContentSection.COMIC_EPISODE else ContentSection.EPISODE
            LastPageNavigation(section, nextEpisode.thumbnailImageUrl ?: "", nextEpisode.episodeName ?: "", {
                if (page.isComic) adapter.onSectionChanged?.invoke(it) else adapter.onNextButtonClicked?.invoke()
            })
        }
        Spacer(modifier = Modifier.height(16.dp))
        ShareButton(true, { adapter.onShareButtonClicked?.invoke() })
    }
}
