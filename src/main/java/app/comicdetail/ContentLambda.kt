package app.comicdetail

import app.theme.AppScaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/**
 * classId 0 draws DetailScreen. Any other value draws AppScaffold with ContentLambda(db, 0) as its
 * content, so the detail screen sits inside the scaffold.
 */
class ContentLambda(val db: VolumeDetailFragment, val classId: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // When the changed flags pass this test and the composer is skipping, the body is
                // not run again and the group is skipped as a whole.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    DetailScreen(
                        displayModeCallback = CarouselCallbackLambda(db, 1),
                        displayEpisodeCallback = CarouselCallbackLambda(db, 2),
                        retryLoadCallback = db.retryAction,
                        loadCarouselAction = db.loadAction,
                        onBackPressed = db.backAction,
                        viewModel = db.viewModel,
                        modifier = null,
                        composer = composer,
                        changed = 262144,
                    )
                }
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The detail screen is supplied as the scaffold's content block, not drawn
                    // directly.
                    AppScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        composableLambda(composer, 884510831, true, ContentLambda(db, 0)),
                        composer,
                        1572864,
                    )
                }
            }
        }
    }
}
