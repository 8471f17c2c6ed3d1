/*
 * Supplies the composable content of the comic detail view. classId 0 builds ComicDetailScreen
 * with carousel and volume callbacks bound to db, and any other classId wraps that same content in
 * AppScaffold.
 */
package app.comicdetail

import app.theme.AppScaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ContentLambda(val db: VolumeDetailFragment, val classId: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Casting to a two-argument function calls the composable lambda directly with the
        // caller's Composer and change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private val content: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                ComicDetailScreen(
                    factory = CarouselCallbackLambda(db, 1),
                    update = CarouselCallbackLambda(db, 2),
                    onClickedTrialComic = VolumeActionLambda(db, 1),
                    onClickedLaunchComic = CarouselCallbackLambda(db, 0),
                    onClickReservationButton = VolumeActionLambda(db, 0),
                    viewModel = db.viewModel,
                )
            }

            else -> {
                AppScaffold(content = ContentLambda(db, 0).content)
            }
        }
    }
}
