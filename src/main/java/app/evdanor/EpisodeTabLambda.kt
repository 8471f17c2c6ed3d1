package app.evdanor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collections.toItemList
import app.history.ui.PointHistoryList
import app.history.ui.PurchaseHistoryList
import app.history.ui.SaveAccountInduction
import app.history.ui.TicketHistoryList
import app.imageload.ImageUtils
import app.settings.DispatchInvoker
import app.settings.HistoryListObserverLambda
import app.ui.components.StyledText
import app.viewmodel.ContentViewModel
import app.viewmodel.UseHistoryTab
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.PointFlow
import com.calvotor.mage2.generated.model.PointHistory
import com.calvotor.mage2.generated.model.TicketFlow
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode

// One episode row of a volume list (items of VolumeListBuilder) and one page of the history pager.
object EpisodeTabLambda {

    /**
     * The row at index of episodes. readIds holds the viewed-episode records; an episode counts
     * as selected when its episodeId appears in selectedIds.
     */
    @Composable
    fun EpisodeRow(
        index: Int,
        episodes: List<Episode>,
        hiddenIds: Array<Int>?,
        onceShownId: Int?,
        readIds: List<*>?,
        selectedIds: List<Int>?,
        onClick: EpisodeSelectionHandler
    ) {
        val episode = episodes[index]
        @Suppress("UNCHECKED_CAST")
        val viewedEpisodes = readIds.orEmpty() as List<ViewedEpisode>
        val hide = ImageUtils.shouldHideEpisode(hiddenIds, onceShownId, episode, viewedEpisodes)
        val viewed = ImageUtils.isEpisodeViewed(episode, viewedEpisodes)
        // A null selectedIds fails here, as the list is required.
        val isSelected = selectedIds!!.contains(episode.episodeId)
        EpisodeItemWithCheckBox(
            episode,
            hide,
            viewed,
            isSelected,
            { id -> onClick.invoke(id) },
            Modifier
        )
    }

    /**
     * Pages 0, 1 and 2 show the point, ticket and purchase history; an empty history shows the
     * account prompt instead of an empty list. Any other index draws no list but still reads a
     * tab title.
     */
    @Composable
    fun HistoryPage(
        index: Int,
        tabModel: ContentViewModel,
        tabs: Array<UseHistoryTab>,
        onLoadMore: HistoryListObserverLambda,
        listState: LazyListState,
        showAll: State<*>,
        onDispatch: DispatchInvoker?
    ) {
        if (index == 0) {
            val list = tabModel.episodeItems.value as List<*>
            if (list.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                PointHistoryList((list as List<PointFlow>).toItemList(), onLoadMore, listState)
            } else {
                SaveAccountInduction(UseHistoryTab.POINT)
            }
        } else if (index == 1) {
            val list = tabModel.comicItems.value as List<*>
            if (list.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                TicketHistoryList((list as List<TicketFlow>).toItemList(), onLoadMore, listState)
            } else {
                SaveAccountInduction(UseHistoryTab.TICKET)
            }
        } else if (index == 2) {
            val list = tabModel.comicStatusItems.value as List<*>
            if (list.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                PurchaseHistoryList((list as List<PointHistory>).toItemList(), onLoadMore, listState)
            } else {
                // An unset showAll is passed as false.
                val hideSaveButton = showAll.value as Boolean? ?: false
                SaveAccountInduction(
                    UseHistoryTab.PURCHASE,
                    Modifier,
                    hideSaveButton,
                    { onDispatch?.invoke() }
                )
            }
        }
        // The title is drawn after the page content on every page. tabs must have an entry for
        // each page index, or this throws.
        val tabTitle = tabs[index]
        StyledText(stringResource(tabTitle.titleResId))
    }
}
