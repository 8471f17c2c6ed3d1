/*
 * Holds a selector, a view model and a text; when invoked, it renders ShineBadge for selector 0
 * and NoticeBanner for any other value.
 */
package app.comicdetail

import androidx.compose.runtime.Composable
import app.viewmodel.TitleDetailViewModel2

class ComposeTextLambda(
    private val selector: Int,
    private val viewModel: TitleDetailViewModel2,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        when (selector) {
            0 -> ShineBadge(viewModel, text)
            else -> NoticeBanner(viewModel, text)
        }
    }
}
