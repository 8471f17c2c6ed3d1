package app.magazine.ui

import androidx.compose.runtime.Composable
import app.imageload.ImageUtils
import app.ui.components.renderVolumeCard
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem

/**
 * The volume card of a bulk-buy row, as the title detail's volume list draws it: the cover is
 * hidden for the latest volumes ([latestComicIds]) not read yet, a read one is shown as read
 * (from the [viewedComics] records), no trial-reading button, and a tap on the price badge goes to
 * [onSelect] like a tap on the row.
 */
@Composable
fun ComposableDispatcher(
    comicDetail: ComicDetail,
    latestComicIds: Array<Int>,
    viewedComics: List<*>,
    onSelect: (Any?) -> Unit,
) {
    val viewed = viewedComics.filterIsInstance<EpisodeItem>()
    renderVolumeCard(
        comicDetail = comicDetail,
        isOutside = ImageUtils.shouldHideComic(latestComicIds, comicDetail, viewed),
        isViewed = ImageUtils.isComicViewed(comicDetail, viewed, false),
        hidden = true,
        pointBadgeAction = { onSelect(it) },
    )
}
