package comic.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import app.dialog.FavoriteMenuLambda
import app.favorite.ui.ShowFavoriteMenuDialog
import app.history.ui.HistoryPager
import app.history.ui.HistoryScreen
import app.imageload.ImageUtils
import app.collections.ItemList
import app.mypage.PointSection
import app.purchase.SwitchLambda
import app.ranking.ui.RankingPager
import app.settings.DispatchInvoker
import app.settings.HistoryListObserverLambda
import app.settings.NavigationActions
import app.titledetail.episodeList
import app.titledetail2.TitleDetailAction
import app.ui.components.renderVolumeCard
import app.viewmodel.ContentViewModel
import app.viewmodel.ReadingHistoryViewModel
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda
import titledetail.TitleDetailCallbacks

/**
 * Content lambda shared by several screens; [variant] selects which composable is emitted
 * and [changed] carries the caller's change flags.
 */
class ComicScreenLambda private constructor(
    val variant: Int,
    val data: Any?,
    val first: Any?,
    val second: Any?,
    val third: Lambda<*>,
    val fourth: Any?,
    val modifier: Any?,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Builds variant 0 (purchase dialog). The third callback is stored in the Lambda-typed slot,
     * so it must be a Lambda instance or the cast fails here.
     */
    constructor(
        p0: ComicStatusResponse,
        p1: Function0<Unit>,
        p2: Function0<Unit>,
        p3: Function0<Unit>,
        p4: Function0<Unit>,
        p5: Modifier,
        p6: Int,
    ) : this(0, p0, p1, p2, p3 as Lambda<*>, p4, p5, p6)

    /**
     * Builds variant 2 (episode list). The modifier and the Int callback are stored in swapped
     * slots: p5 goes to fourth and p4 to modifier, which is the order that invoke reads them back.
     */
    constructor(
        p0: Title,
        p1: List<String>,
        p2: List<Item>,
        p3: TitleDetailAction,
        p4: Modifier,
        p5: Function1<Int, Unit>,
        p6: Int,
    ) : this(
        2,
        p0,
        p1,
        p2,
        p3,
        p5,
        p4,
        p6,
    )

    /**
     * Builds variant 7. p4 becomes the change flags, and the two states are kept unread, so their
     * values are taken each time the card composes.
     */
    constructor(
        p0: ComicDetail,
        p1: TitleDetailCallbacks,
        p2: TitleDetailCallbacks,
        p3: TitleDetailCallbacks,
        p4: Int,
        p5: MutableState<*>,
        p6: MutableState<*>,
    ) : this(7, p0, p1, p2, p3, p5, p6, p4)

    /**
     * General form: p7 picks the variant and p6 becomes the change flags. Arguments must match the
     * casts of that variant in invoke, or it throws ClassCastException.
     */
    constructor(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Lambda<*>,
        p4: Function<*>,
        p5: Any?,
        p6: Int,
        p7: Int,
    ) : this(p7, p0, p1, p2, p3, p4, p5, p6)

    /**
     * p1 is the change mask the composer passes to this lambda. The stored changed flags belong to
     * the outer call.
     */
    override fun invoke(
        p0: Composer,
        p1: Int,
    ): Unit =
        when (variant) {
            // Setting the low bit before updateChangedFlags makes the callee recompose instead of
            // reusing its previous result.
            0 ->
                PurchaseDialog(
                    data as ComicStatusResponse,
                    first as Function0<Unit>,
                    second as Function0<Unit>,
                    third as Function0<Unit>,
                    fourth as Function0<Unit>,
                    modifier as Modifier,
                    p0,
                    updateChangedFlags(changed or 1),
                )
            1 ->
                if ((p1 and 0xb) == 2 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    val hidden = ImageUtils.shouldHideComic((first as Title).latestComicId, data as ComicDetail, second as List<String>)
                    val viewed = ImageUtils.isComicViewed(data as ComicDetail, second as List<String>, false)
                    // Shift the caller's flags onto the card's callback parameter slots
                    val shifted = changed shl 3
                    renderVolumeCard(
                        data as ComicDetail,
                        hidden,
                        viewed,
                        false,
                        null,
                        third as TitleDetailAction,
                        fourth as TitleDetailAction,
                        modifier as TitleDetailAction,
                        false,
                        p0,
                        (0x380000 and shifted) or (0x70000 and shifted) or 0xc08 or (0x1c00000 and shifted),
                        272,
                    )
                }
            2 ->
                episodeList(
                    data as Title,
                    first as List<String>,
                    second as List<Item>,
                    third as TitleDetailAction,
                    modifier as Modifier,
                    fourth as Function1<Int, Unit>,
                    p0,
                    updateChangedFlags(changed or 1),
                )
            3 ->
                RankingPager(
                    data as PagerStateImpl,
                    first as ItemList,
                    second as ViewModelStoreOwner,
                    third as SwitchLambda,
                    fourth as Function1<String, Unit>,
                    modifier as Modifier,
                    p0,
                    updateChangedFlags(changed or 1),
                )
            4 ->
                PointSection(
                    data as Point,
                    first as Ticket,
                    second as NavigationActions,
                    third as NavigationActions,
                    fourth as NavigationActions,
                    modifier as Modifier,
                    p0,
                    updateChangedFlags(changed or 1),
                )
            5 ->
                HistoryScreen(
                    data as ContentViewModel,
                    first as ReadingHistoryViewModel,
                    second as HistoryListObserverLambda,
                    third as HistoryListObserverLambda,
                    fourth as DispatchInvoker,
                    modifier as Modifier,
                    p0,
                    updateChangedFlags(changed or 1),
                )
            6 ->
                HistoryPager(
                    data as ContentViewModel,
                    first as PagerStateImpl,
                    second as LazyListState,
                    third as HistoryListObserverLambda,
                    fourth as DispatchInvoker,
                    modifier as Modifier,
                    p0,
                    updateChangedFlags(changed or 1),
                )
            // Unlike variant 1, the flags are masked without shifting.
            7 ->
                if ((p1 and 0xb) == 2 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    val hidden =
                        ImageUtils.shouldHideComic(
                            (fourth as MutableState<Title?>).value?.latestComicId,
                            data as ComicDetail,
                            (modifier as MutableState<List<String>?>).value ?: emptyList(),
                        )
                    val viewed =
                        ImageUtils.isComicViewed(
                            data as ComicDetail,
                            (modifier as MutableState<List<String>?>).value ?: emptyList(),
                            false,
                        )
                    renderVolumeCard(
                        data as ComicDetail,
                        hidden,
                        viewed,
                        false,
                        null,
                        first as TitleDetailCallbacks,
                        second as TitleDetailCallbacks,
                        third as TitleDetailCallbacks,
                        false,
                        p0,
                        (0x380000 and changed) or (0x70000 and changed) or 0xc08 or (0x1c00000 and changed),
                        272,
                    )
                }
            else ->
                ShowFavoriteMenuDialog(
                    data as String,
                    first as FavoriteMenuLambda,
                    second as FavoriteMenuLambda,
                    third as FavoriteMenuLambda,
                    fourth as FavoriteMenuLambda,
                    modifier as Modifier,
                    p0,
                    updateChangedFlags(changed or 1),
                )
        }
}
