package app.main.core.ui.viewer.common.page

import androidx.lifecycle.LiveData
import app.core.common.domain.entity.SupportStatus
import app.core.main.data.entity.FinishData
import app.core.main.data.entity.ViewerMiscellaneousEntity
import com.applovin.mediation.ads.MaxAdView
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage

/**
 * One item of an episode viewer. [index] is the page number it starts at (1 for the first page)
 * and [pageType] what it is: 0 a page of the episode, 1 an ad, 2 the support page, 3 the end page,
 * 4 and 5 the swipes to the previous and the next episode, 6 a MAX ad.
 */
abstract class ViewPage(val pageType: Int, val index: Int) {
    val pageIndex: Int get() = index

    /** How many page numbers the item shows: 2 for a landscape pair, else 1. */
    open val pageCount: Int get() = 1
}

/**
 * One page of the episode, or two side by side in landscape ([page2] is null for a single page).
 * The page numbers follow the [offset] ads shown before the episode.
 */
class EpisodeViewPage(
    val type: EpisodePageType,
    val page: EpisodePage,
    val page2: EpisodePage?,
    offset: Int
) : ViewPage(0, page.index + offset) {
    enum class EpisodePageType { SINGLE, DOUBLE }

    override val pageCount: Int get() = if (page2 == null) 1 else 2
}

class AdPage(
    val adId: Int,
    val imageUrl: String,
    val buttonText: String,
    val displayType: Int,
    val url: String,
    val imageLinkPositionList: Array<Int>,
    index: Int
) : ViewPage(1, index)

class SupportPage(var supportStatus: SupportStatus, index: Int, val magazineCategory: Int) : ViewPage(2, index)

class EndPage(
    index: Int,
    var nextEpisode: Episode?,
    var finishData: FinishData?,
    val viewerMiscellaneousEntity: ViewerMiscellaneousEntity
) : ViewPage(3, index) {
    var isFavorite: Boolean = false
}

/** A swipe past the episode's ends (4 to the previous episode, 5 to the next); it has no page number. */
class SwipePage(pageType: Int) : ViewPage(pageType, -1)

class MaxAdPage(pageAdPost: Int, val maxAdView: MaxAdView, val maxAdViewLoaded: LiveData<Boolean>) : ViewPage(6, pageAdPost)
