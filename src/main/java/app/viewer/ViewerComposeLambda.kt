/*
 * Holds the arguments of one composable call and replays it when Compose invokes it with a
 * Composer. The last constructor value picks the target: 0 draws FavoriteButton, 1 draws
 * showAllButton, 2 draws animateScrollVisibility, and any other value draws drawRankingItem. The
 * loosely typed fields are cast to whatever that target expects, so a caller must pair the mode
 * with matching argument types or the cast fails during composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comic.model.FavoriteAction
import app.callback2.DispatchLambda
import app.ranking.ui.drawRankingItem
import app.titledetail.showAllButton
import app.titledetail2.TitleDetailAction
import app.ui.components.AnimatedVisibilities
import app.ui.titledetail.ListScrollState
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

class ViewerComposeLambda(
    private val episodeTitle: Int,
    private val optionMenuItem1: Any,
    private val episodeListCellData: Function<*>?,
    private val viewerOption: Modifier,
    private val changedFlags: Int,
    private val onReadingTopSwipeButtonDoubleClicked: Int,
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Takes the first two arguments in the opposite order and forwards them to the primary
     * constructor in its own order.
     */
    constructor(
        optionMenuItem1: Any,
        episodeTitle: Int,
        episodeListCellData: Function<*>?,
        viewerOption: Modifier,
        changedFlags: Int,
        onReadingTopSwipeButtonDoubleClicked: Int,
    ) : this(
        episodeTitle,
        optionMenuItem1,
        episodeListCellData,
        viewerOption,
        changedFlags,
        onReadingTopSwipeButtonDoubleClicked
    )

    /**
     * The changed value passed in is ignored; the stored flags get their lowest bit set, so 6
     * becomes 7, before updateChangedFlags. Content is cast to its two-argument form so it can be
     * called with the Composer directly.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedFlags or 1))
    }

    private val content: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        when (onReadingTopSwipeButtonDoubleClicked) {
            // Here episodeTitle is the count shown inside the circle and episodeListCellData is
            // the optional click handler.
            0 -> FavoriteButton(
                optionMenuItem1 as FavoriteAction,
                episodeTitle,
                episodeListCellData as (() -> Unit)?,
                viewerOption,
            )

            // The title detail's click callback takes the tab index.
            1 -> showAllButton(
                optionMenuItem1 as Title,
                episodeTitle,
                episodeListCellData as TitleDetailAction,
                viewerOption,
            )

            // Unlike the other branches, the integer is passed before the state object.
            2 -> AnimatedVisibilities.animateScrollVisibility(
                episodeTitle,
                optionMenuItem1 as ListScrollState,
                episodeListCellData as DispatchLambda,
                viewerOption,
            )

            else -> drawRankingItem(
                episodeTitle,
                optionMenuItem1 as Title,
                episodeListCellData as (Any?) -> Any?,
                viewerOption,
            )
        }
    }
}
