package comic.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.imageload.ImageUtils
import app.ui.components.renderVolumeCard
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import kotlin.jvm.internal.Lambda
import titledetail.TitleDetailCallbacks

/**
 * The content of one row of a title's volume list: the volume card of [comic]. [variant] 1 takes
 * the title and the viewed records as they are, variant 7 reads them from two states each time
 * the card composes.
 *
 * The shrunk build had also merged into this class the restart lambdas that the Compose compiler
 * makes for PurchaseDialog, episodeList, the ranking pager, PointSection, HistoryScreen,
 * HistoryPager and ShowFavoriteMenuDialog; compiled from source, those come from the compiler.
 */
class ComicScreenLambda private constructor(
    val variant: Int,
    val comic: ComicDetail,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /** Variant 1: the card with the [title]'s latest volumes and the [viewed] records given. */
    constructor(
        comic: ComicDetail,
        title: Title,
        viewed: List<EpisodeItem>,
        onClickTrialReading: (ComicDetail) -> Unit,
        onClickLaunchViewer: (ComicDetail) -> Unit,
        onClickReservation: (ComicDetail) -> Unit,
    ) : this(1, comic, onClickTrialReading, onClickLaunchViewer, onClickReservation, title, viewed)

    /**
     * Variant 7: the title (for its latest volumes) and the viewed records are read from
     * [titleState] and [viewedState] when the card composes, so each row follows their changes.
     */
    internal constructor(
        comic: ComicDetail,
        onClickTrialReading: TitleDetailCallbacks,
        onClickLaunchViewer: TitleDetailCallbacks,
        onClickReservation: TitleDetailCallbacks,
        titleState: State<*>,
        viewedState: State<*>,
    ) : this(7, comic, onClickTrialReading, onClickLaunchViewer, onClickReservation, titleState, viewedState)

    override fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Composer, Int) -> Unit).invoke(p0, p1)
    }

    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        val title: Title?
        val viewed: List<EpisodeItem>
        val onClickTrialReading: (ComicDetail) -> Unit
        val onClickLaunchViewer: (ComicDetail) -> Unit
        val onClickReservation: (ComicDetail) -> Unit
        if (variant == 1) {
            title = fourth as Title
            viewed = fifth as List<EpisodeItem>
            onClickTrialReading = first as (ComicDetail) -> Unit
            onClickLaunchViewer = second as (ComicDetail) -> Unit
            onClickReservation = third as (ComicDetail) -> Unit
        } else {
            // Both states are read here, inside the card's composition.
            title = (fourth as State<Title?>).value
            viewed = (fifth as State<List<EpisodeItem>?>).value ?: emptyList()
            val trial = first as TitleDetailCallbacks
            val viewer = second as TitleDetailCallbacks
            val reservation = third as TitleDetailCallbacks
            onClickTrialReading = { trial(it) }
            onClickLaunchViewer = { viewer(it) }
            onClickReservation = { reservation(it) }
        }
        // The "up" label marks the title's latest volumes not read yet; trial reads don't count
        // as read for the card's viewed colour.
        renderVolumeCard(
            comicDetail = comic,
            isOutside = ImageUtils.shouldHideComic(title?.latestComicId?.filterNotNull()?.toTypedArray(), comic, viewed),
            isViewed = ImageUtils.isComicViewed(comic, viewed, false),
            hidden = false,
            trialReadingAction = onClickTrialReading,
            pointBadgeAction = onClickLaunchViewer,
            reservationAction = onClickReservation,
        )
    }
}
