/*
 * ComposeLambda holds two untyped arguments and a kind code, so it can be passed wherever a
 * (Composer, Int) -> Unit is expected. When invoke runs, it calls the stored content lambda with
 * the flags captured at construction. Content then switches on kind, casts receiver and extra to
 * the types that branch needs, and calls exactly one composable. The two secondary constructors
 * fix kind at 4 and 5, and the primary constructor accepts any Int. The four fields are immutable,
 * so every invocation of one instance takes the same branch with the same arguments.
 */
package app.magazine.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.base.MainActivityAction
import app.callback2.ClickAction
import app.magazine.ui.ComicItemData
import app.dialog.ComposeFragment
import app.history.ui.PointFlowItem
import app.history.ui.PointInfoCard
import app.history.ui.PurchaseHistoryItem
import app.history.ui.TicketItem
import app.mage.util.LazyListIndicatorHelper
import app.mage.util.MageUtils
import app.mypage.HistoryActionButton
import app.mypage.OwnTicketSummary
import app.ui.nodes.NodeComposables
import app.notification.OffsetSurface
import app.ranking.ui.TabTitleText
import com.calvotor.mage2.generated.model.RankingTab
import app.schedule.ComicScheduleItem
import app.settings.NavigationActions
import app.titledetail.GenreTag
import app.titledetail.PublishCategoryText
import app.titledetail.evdaNorButton
import app.titledetail2.TitleDetailClickHandler
import app.ui.components.NoticeBalloon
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
     * For kind 4, Content iterates receiver as Iterable<*> and casts each element to Genre. The
     * ComicItemData passed here must therefore be iterable of Genre at runtime, and a mismatch
     * shows up only when the lambda is invoked, not when it is built.
     */
    constructor(genres: ComicItemData, onClick: Function2<*, *, *>, changedFlags: Int) :
        this(genres, onClick, changedFlags, 4)

    /**
     * Kind 5 draws a single tag and uses the same (Int, String) callback shape as kind 4, so both
     * constructors take the same onClick.
     */
    constructor(genre: Genre, onClick: Function2<*, *, *>, changedFlags: Int) :
        this(genre, onClick, changedFlags, 5)

    /**
     * Each kind fixes the runtime types of receiver and extra, so a mismatched pair throws
     * ClassCastException here. The stored flags get bit 0 set, which makes the content recompose
     * rather than skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changedFlags or 1)
    }

    /**
     * Content is wrapped once per instance, and invoke reaches the kind branch only through this
     * field.
     */
    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Only kind selects the branch. For example, kind 7 casts receiver to Title and extra to
        // Modifier, then draws PublishCategoryText.
        when (kind) {
            // This calls the same MagazineBadgeOrThumb that CoverWithCategory uses, but without
            // its frame, border or category icon.
            0 -> MagazineBadgeOrThumb(receiver as TitleMagazine, extra as Modifier)
            1 -> OffsetSurface(receiver as Animatable<Float, AnimationVector1D>, extra as Modifier)
            2 -> ComposeFragment.renderDialogContent(receiver as ComposeFragment, extra as String)
            3 -> NodeComposables.MainActionContent(receiver as MainActivityAction, extra as MainActivityAction)
            4 -> {
                // One tag per genre; an empty collection emits nothing.
                for (genre in receiver as Iterable<*>) {
                    GenreTag(genre as Genre, extra as (Int, String) -> Unit)
                }
            }
            5 -> GenreTag(receiver as Genre, extra as (Int, String) -> Unit)
            // The handler is not called during composition. It is wrapped in a new lambda, so it
            // runs only when that lambda is invoked.
            6 -> evdaNorButton({ (receiver as TitleDetailClickHandler).invoke() }, extra as Modifier)
            7 -> PublishCategoryText(receiver as Title, extra as Modifier)
            8 -> (receiver as ViewerDialog).Content(extra as Modifier)
            // Here extra must be a ReadingHistoryViewModel rather than a Modifier, unlike most
            // other branches.
            9 -> LazyListIndicatorHelper.drawIndicator(receiver as LazyListState, extra as ReadingHistoryViewModel)
            10 -> MageUtils.ObserveLazyListState(receiver as LazyListState, extra as ClickAction)
            11 -> ScrollIndicators.drawLazyListIndicator(receiver as LazyListState, extra as Modifier)
            12 -> ScrollIndicators.drawLazyGridIndicator(receiver as LazyGridState, extra as Modifier)
            13 -> ScrollIndicators.drawScrollStateIndicator(receiver as ScrollState, extra as Modifier)
            // TabTitleText(receiver) returns something callable, which is invoked at once. This
            // branch never reads extra.
            14 -> TabTitleText(receiver as RankingTab)()
            // The nullable cast lets a null receiver through. In the other branches a null
            // receiver fails its non-null cast and throws.
            15 -> OwnTicketSummary(receiver as Ticket?, extra as Modifier)
            16 -> HistoryActionButton(receiver as NavigationActions?, extra as Modifier)
            17 -> PointFlowItem(receiver as PointFlow, extra as Modifier)
            18 -> PointInfoCard(receiver as ReadingHistoryViewModel, extra as Modifier)
            19 -> PurchaseHistoryItem(receiver as PointHistory, extra as Modifier)
            20 -> TicketItem(receiver as TicketFlow, extra as Modifier)
            21 -> NoticeBalloon.showNoticeBalloon(receiver as String, extra as Modifier)
            // Any kind not listed above ends up here, not only the reservation case.
            else -> ComicScheduleItem(receiver as ComicReservation, extra as (ComicReservation) -> Unit)
        }
    }
}
