/*
 * Jumps the list to its first item without animation, then clears the view model's scroll-to-top
 * request flag.
 */
package app.favorite.ui

import androidx.compose.foundation.lazy.LazyListState
import app.viewmodel.TitleListViewModel

suspend fun ScrollToTopEffect(
    listState: LazyListState,
    isScrolledState: TitleListViewModel
) {
    listState.scrollToItem(0)
    isScrolledState.scrollToTopRequested.value = false
}
