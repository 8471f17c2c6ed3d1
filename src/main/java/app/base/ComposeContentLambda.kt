/*
 * Runs one of two composable screens through a plain Composer-and-flags lambda. Kind 0 shows
 * NoticeBalloon for the given state. Any other kind shows AppScaffold with a fresh kind 0 instance
 * as its content, so the scaffold wraps the balloon.
 */
package app.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.AppScaffold
import app.tutorial.FavoriteBookcaseTutorial as NoticeBalloon
import kotlin.jvm.internal.Lambda

class ComposeContentLambda(
    @JvmField val state: MainActivityAction,
    // 0 -> NoticeBalloon / otherwise -> AppScaffold
    @JvmField val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        (content as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * It is kept as a composable lambda so that invoke can call it with the caller's Composer.
     */
    private val content: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        when (kind) {
            0 -> NoticeBalloon(state)
            else -> AppScaffold(
                null,
                false,
                false,
                false,
                false,
                false,
                ComposeContentLambda(state, 0).content,
            )
        }
    }
}
