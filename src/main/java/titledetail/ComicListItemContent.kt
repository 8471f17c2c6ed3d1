/*
 * Renders one comic row. It takes the comic at the given index and wraps it in a Surface whose
 * modifier is a throttled click built from onClickComicDetail and that comic. ComicScreenLambda
 * then draws the row body with the trial, viewer and reservation callbacks plus the two shared
 * State objects.
 */
package titledetail

import app.episode.EpisodeClickAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.modifier.ClickableModifier
import com.calvotor.mage2.generated.model.ComicDetail
import comic.ui.ComicScreenLambda

internal class ComicListItemContent(
    private val comics: List<ComicDetail>,
    private val onClickComicDetail: TitleDetailCallbacks,
    private val onClickTrialReading: TitleDetailCallbacks,
    private val onClickComicLaunchViewer: TitleDetailCallbacks,
    private val onClickReservationButton: TitleDetailCallbacks,
    private val comicListState: State<Any?>,
    private val evdaNorState: State<Any?>
) {
    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        // This throws IndexOutOfBoundsException if index is outside comics. ComicListContent only
        // passes indices below comics.size.
        val comic = comics[index]
        val mod = ClickableModifier.throttledClickable(
            Modifier, 100L, false,
            EpisodeClickAction(14, onClickComicDetail, comic)
        )
        Surface(
            modifier = mod
        ) {
            ComicScreenLambda(
                comic,
                onClickTrialReading,
                onClickComicLaunchViewer,
                onClickReservationButton,
                comicListState,
                evdaNorState
            ).Content()
        }
    }
}
