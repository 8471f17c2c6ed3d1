/*
 * Composes the usage-history screen for the fragment, wiring in the fragment's view model, the
 * given reading-history view model and the fragment's tab, load-more and save-account callbacks.
 * Kind 0 renders the screen bare. Any other kind wraps the same screen in AppScaffold.
 */
package app.settings

import androidx.compose.runtime.Composable
import app.history.ui.HistoryScreen
import app.theme.AppScaffold
import app.viewmodel.ReadingHistoryViewModel

class HistoryScreenLambda(
    private val fragment: UseHistoryFragment,
    private val viewModel: ReadingHistoryViewModel,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        if (kind == 0) {
            HistoryScreen(
                useHistoryViewModel = fragment.useHistoryViewModel,
                readingHistoryViewModel = viewModel,
                onTabSelected = fragment.onTabSelected,
                onLoadMore = fragment.onLoadMore,
                onSaveAccountLinkClicked = fragment.onSaveAccountLinkClicked
            )
        } else {
            // The leading null and the five false flags are passed to AppScaffold as they stand,
            // and the history screen is its content.
            AppScaffold(
                null,
                false,
                false,
                false,
                false,
                false
            ) {
                HistoryScreen(
                    useHistoryViewModel = fragment.useHistoryViewModel,
                    readingHistoryViewModel = viewModel,
                    onTabSelected = fragment.onTabSelected,
                    onLoadMore = fragment.onLoadMore,
                    onSaveAccountLinkClicked = fragment.onSaveAccountLinkClicked
                )
            }
        }
    }
}
