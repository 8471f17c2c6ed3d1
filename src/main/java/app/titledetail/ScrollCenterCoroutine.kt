package app.titledetail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import app.viewmodel.TitleDetailViewModel2

/**
 * The offset is half of the screen's visible height (scrollOffsetState) with integer division. For
 * example, targetIndex 300 and height 101 scroll to 250.
 */
suspend fun ScrollCenterCoroutine(scrollState: ScrollState, targetIndex: Int, viewModel: TitleDetailViewModel2, visibleState: MutableState<Boolean>) {
    val scrollOffset = viewModel.scrollOffsetState.intValue / 2
    scrollState.scrollTo(targetIndex - scrollOffset)
    // Becomes visible only after the scroll completes.
    visibleState.value = true
}
