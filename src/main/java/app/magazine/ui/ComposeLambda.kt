package app.magazine.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.base.MainActivityAction
import app.callback2.ClickAction
import app.collection.ComicItemData
import app.dialog.ComposeFragment
import app.history.HistoryAction
import app.history.ui.OwnPointInfo
import app.history.ui.PointHistoryContent
import app.history.ui.PurchaseHistoryItem
import app.history.ui.TicketItem
import app.linkpage.data.SubscriptionLinkRepository
import app.mage.util.LazyListIndicatorHelper
import app.mage.util.LazyListStateObserver
import app.mypage.PointTicketSection
import app.node.NodeComposables
import app.notice.NoticeData
import app.notification.OffsetSurface
import app.point.PointInfo
import app.ranking.ui.RankingTab
import app.ranking.ui.RankingTabs
import app.schedule.ComicScheduleItem
import app.titledetail.GenreTags
import app.settings.NavigationActions
import app.titledetail.TitleDetailComposables
import app.titledetail2.TitleDetailClickHandler
import app.tutorial.NoticeBalloon
import app.ui.components.ScrollIndicators
import app.viewer.ViewerDialog
import app.viewmodel.ReadingHistoryViewModel
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.PointFlow
import com.calvotor.mage2.generated.model.PointHistory
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.TicketFlow
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import kotlin.jvm.internal.Lambda

/**
 * kind ごとに対応するコンポーザブルを呼び出す（changedFlags は呼び出し元から引き継ぐ）
 */
class ComposeLambda(
    val receiver: Any,
    val extra: Any,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 4 treats the receiver as a collection of genres and draws one tag per element.
     */
    constructor(genres: ComicItemData, onClick: Function2<*, *, *>, changedFlags: Int) :
        this(genres, onClick, changedFlags, 4)

    /**
     * Kind 5 draws a single tag for one genre.
     */
    constructor(genre: Genre, onClick: Function2<*, *, *>, changedFlags: Int) :
        this(genre, onClick, changedFlags, 5)

    /**
     * Each kind fixes the runtime types of receiver and extra, so a mismatched pair throws
     * ClassCastException here. Most branches set bit 0 of the stored flags before
     * updateChangedFlags, which makes the callee recompose rather than skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> MagazineBadgeOrThumb(receiver as TitleMagazine, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            1 -> OffsetSurface(receiver as Animatable<*, *>, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            2 -> ComposeFragment.renderDialogContent(receiver as ComposeFragment, extra as String, composer, updateChangedFlags(changedFlags or 1))
            3 -> NodeComposables.MainActionContent(receiver as MainActivityAction, extra as MainActivityAction, composer, updateChangedFlags(changedFlags or 1))
            4 -> {
                // If the changed bits under mask 0xb equal 2 and the composer may skip, the group
                // is skipped and no tags are emitted. An empty collection emits nothing either.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (genre in receiver as ComicItemData) {
                        // Only bits 0x70 of the stored flags are kept, the slot of the shared
                        // onClick, and 8 is added for the genre. For example, flags 0x35 become
                        // 0x38.
                        GenreTags.GenreTag(genre, extra as Function2<*, *, *>, composer, changedFlags and 0x70 or 8)
                    }
                }
            }
            5 -> GenreTags.GenreTag(receiver as Genre, extra as Function2<*, *, *>, composer, updateChangedFlags(changedFlags or 1))
            6 -> NavigationActions.evdaNorButton(receiver as TitleDetailClickHandler, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            7 -> TitleDetailComposables.PublishCategoryText(receiver as Title, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            8 -> (receiver as ViewerDialog).Content(extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            9 -> LazyListIndicatorHelper.drawIndicator(receiver as LazyListState, extra as ReadingHistoryViewModel, composer, updateChangedFlags(changedFlags or 1))
            10 -> LazyListStateObserver.ObserveLazyListState(receiver as LazyListState, extra as ClickAction, composer, updateChangedFlags(changedFlags or 1))
            11 -> ScrollIndicators.drawRankingIndicator(receiver as LazyListState, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            12 -> ScrollIndicators.drawGridIndicator(receiver as LazyGridState, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            13 -> ScrollIndicators.drawScrollIndicator(receiver as ScrollState, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            14 -> RankingTabs.TabContent(receiver as RankingTab, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            15 -> PointTicketSection.OwnTicketSummary(receiver as Ticket, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            16 -> PointTicketSection.HistoryActionButton(receiver as HistoryAction, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            17 -> PointHistoryContent.PointFlowItem(receiver as PointFlow, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            18 -> OwnPointInfo.PointInfoCard(receiver as PointInfo, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            19 -> PurchaseHistoryItem.PurchaseHistoryItem(receiver as PointHistory, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            20 -> TicketItem.TicketItem(receiver as TicketFlow, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            21 -> NoticeBalloon.Show(receiver as NoticeData, extra as Modifier, composer, updateChangedFlags(changedFlags or 1))
            else -> {
                // Any kind not listed above ends up here, not only the reservation case. It uses
                // the same skip test as kind 4.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The null and 0 arguments are matched by default mask 12 (bits 2 and 3), so
                    // the callee uses its own defaults for those two parameters.
                    ComicScheduleItem.ReservationItem(receiver as ComicReservation, extra as SubscriptionLinkRepository, null, 0, composer, changedFlags and 0x70 or 8, 12)
                }
            }
        }
    }
}
