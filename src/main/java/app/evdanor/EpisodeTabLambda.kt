package app.evdanor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.history.ui.PointHistoryList
import app.history.ui.PurchaseHistoryList
import app.history.ui.SaveAccountInduction
import app.history.ui.TicketHistoryList
import app.imageload.ImageUtils
import app.collections.IterableUtils
import app.settings.DispatchInvoker
import app.ui.components.StyledText
import app.viewmodel.ContentViewModel
import app.viewmodel.UseHistoryTab
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.functions.Function4

// kind 0 and 1: one episode row of a volume list; any other kind: one page of the history pager
class EpisodeTabLambda(
    val episodes: Any?,
    val ids: Any?,
    val selectedId: Any?,
    val readIds: Any?,
    val favoriteIds: Any?,
    val onClick: Any?,
    val paramBits: Int,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Field slots are reused here: episodes holds tabModel, ids holds listState, selectedId holds
     * showAll, readIds holds tabs, favoriteIds holds onHistoryClick and onClick holds onDispatch.
     * kind is always 2, so invoke takes the history pager branch.
     */
    constructor(
        tabModel: ContentViewModel,
        tabs: Array<UseHistoryTab>,
        onHistoryClick: Any?,
        listState: LazyListState,
        paramBits: Int,
        showAll: MutableState<Boolean?>,
        onDispatch: DispatchInvoker?
    ) : this(tabModel, listState, showAll, tabs, onHistoryClick, onDispatch, paramBits, 2)

    /**
     * p2 is the row or page index and p3 the Composer. p1 and p4 are never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0, 1 -> {
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.Composer

                val episodes = this@EpisodeTabLambda.episodes as List<*>
                val episode = episodes[index] as Episode

                val mageUtils = ImageUtils.blockPositions
                // readIds is a List<Int> only for kinds 0 and 1. For kind 2 the same field holds
                // the tab array read below.
                val episodeRef = readIds as List<Int>?
                val hide = ImageUtils.shouldHideEpisode(ids as Array<Int>?, selectedId as Int?, episode, episodeRef)
                val viewed = ImageUtils.isEpisodeViewed(episode, episodeRef)
                val integer = episode.episodeId
                val favoriteIds = this@EpisodeTabLambda.favoriteIds as List<*>
                // An episode counts as a favourite when its episodeId appears in favoriteIds. A
                // null favoriteIds fails the cast above.
                val isFavorite = favoriteIds.contains(integer)
                EpisodeItemWithCheckBox(
                    episode = episode,
                    isRead = viewed,
                    isPurchased = hide,
                    isFavorite = isFavorite,
                    onEpisodeClick = (onClick as EpisodeSelectionHandler),
                    isSelected = null,
                    modifier = composer,
                    restartBit = 8 or ((paramBits shr 3) and 57344)
                )
            }
            else -> {
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.Composer

                val listState = ids as LazyListState?
                val tabModel = episodes as ContentViewModel

                // Pages 0, 1 and 2 map to the point, ticket and purchase history. Any other index
                // draws no list but still reads a tab title.
                if (index == 0) {
                    val list = tabModel.episodeList.value as List<*>
                    if (list.isNotEmpty()) {
                        PointHistoryList(
                            IterableUtils.toList(list),
                            favoriteIds,
                            listState as LazyListState?,
                            null,
                            composer,
                            ((paramBits shr 3) and 0x380) or 0x38 or ((paramBits shl 3) and 0x1c00)
                        )
                    } else {
                        // An empty history shows the account prompt instead of an empty list. This
                        // happens only when the list is empty, not when it is null, because a null
                        // list fails the cast.
                        SaveAccountInduction(UseHistoryTab.POINT, null, false, null, composer, 6, 14)
                    }
                } else if (index == 1) {
                    val list = tabModel.comicList.value as List<*>
                    if (list.isNotEmpty()) {
                        TicketHistoryList(
                            IterableUtils.toList(list),
                            favoriteIds,
                            listState as LazyListState?,
                            null,
                            composer,
                            ((paramBits shr 3) and 0x380) or 0x38 or ((paramBits shl 3) and 0x1c00)
                        )
                    } else {
                        SaveAccountInduction(UseHistoryTab.TICKET, null, false, null, composer, 6, 14)
                    }
                } else if (index == 2) {
                    val list = tabModel.comicStatus.value as List<*>
                    if (list.isNotEmpty()) {
                        PurchaseHistoryList(
                            IterableUtils.toList(list),
                            favoriteIds,
                            listState as LazyListState?,
                            null,
                            composer,
                            ((paramBits shr 3) and 0x380) or 0x38 or ((paramBits shl 3) and 0x1c00)
                        )
                    } else {
                        // An unset showAll is passed as false.
                        val showAll = (selectedId as MutableState<Boolean?>).value
                        SaveAccountInduction(
                            UseHistoryTab.PURCHASE,
                            null,
                            showAll ?: false,
                            onClick as DispatchInvoker?,
                            composer,
                            ((paramBits shr 3) and 0x1c00) or 6,
                            2
                        )
                    }
                }
                // The title is drawn after the page content on every page. tabs must have an entry
                // for each page index, or this throws.
                val tabTitle = (readIds as Array<UseHistoryTab>)[index]
                StyledText(stringResource(tabTitle.titleResId))
            }
        }
    }
}
