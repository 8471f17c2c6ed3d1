/*
 * Renders one of three Compose pieces chosen by kind: the tab-and-pager layout of the comment
 * history screen, one tab per sort order, or a single episode row. Kind 0 wraps the list and
 * forwards the pager state and the owning fragment's viewModel value to PagerTabLayout. Kind 1
 * emits a Tab for each list entry, and any other kind shows an episode with its viewed, hidden and
 * bonus flags. Subject, items and owner are cast per kind, so a constructor and kind that do not
 * match fail with ClassCastException during composition.
 */
package app.comment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.callback2.MultiActionHandler
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.collections.ItemList
import app.comments.PagerTabLayout
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.comments.TitleTextLambda
import app.imageload.ImageUtils
import app.navigation.ComicDetailAction
import app.ui.components.EpisodeItem
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

/**
 * The Episode constructor fixes kind 2; the pager constructor passes kind through, so kinds 0 and
 * 1 need a PagerState subject.
 */
class EpisodeScreenLambda private constructor(private val kind: Int, private val subject: Any, private val items: List<*>, private val owner: Any) {
    constructor(episode: Episode, list: List<*>, title: Title) : this(2, episode, list, title)
    constructor(list: List<*>, pagerState: PagerState, owner: Any, kind: Int) : this(kind, pagerState, list, owner)

    @Composable
    operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Kind 0 requires the owner to be a CommentHistoryFragment, since its viewModel is
                // read below.
                val items = ItemList(items)
                val fragment = owner as CommentHistoryFragment
                val listEntries = fragment.viewModel.value as String
                PagerTabLayout(items, subject as PagerState, listEntries, MultiActionHandler(fragment, 2))
            }
            1 -> {
                items.forEachIndexed { index, value ->
                    val sort = value as CommentSortType
                    val state = subject as PagerState
                    // A tab is selected only when its index is the pager's current page.
                    val selected = state.currentPage == index
                    val primary = colorResource(R.color.colorPrimary)
                    val textLessFocus = colorResource(R.color.textLessFocus)
                    // Clicking a tab runs ComicDetailAction with the owner, the pager state and
                    // that tab's index.
                    Tab(selected, { ComicDetailAction(owner, state, index, 2)() }, text = { TitleTextLambda(sort)() }, selectedContentColor = primary, unselectedContentColor = textLessFocus)
                }
            }
            else -> {
                val placements = ImageUtils.blockPositions
                val episode = subject as Episode
                // The viewed check and the hide check both read the same items list as
                // ViewedEpisode entries.
                val epViewed = ImageUtils.isEpisodeViewed(episode, items as List<ViewedEpisode>)
                val title = owner as Title
                // The bonus flag is true only for a positive bonusPoint; a bonusPoint of 0 gives
                // false.
                EpisodeItem(episode, epViewed,
                    ImageUtils.shouldHideEpisode(title.latestPaidEpisodeId as Array<Int>?, title.latestFreeEpisodeId, episode, items as List<ViewedEpisode>),
                    episode.bonusPoint > 0,
                    true)
            }
        }
    }
}
