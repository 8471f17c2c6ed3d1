/*
 * Only while the view model's expanded flag is set, scrolls to the top and then clears that flag.
 */
package app.titledetail

import androidx.compose.foundation.ScrollState

import app.viewmodel.TitleDetailViewModel2

suspend fun ScrollResetCoroutine(viewModel: TitleDetailViewModel2, scrollState: ScrollState) {
    if (viewModel.expandedState.value) {
        scrollState.scrollTo(0)
        viewModel.expandedState.value = false
    }
}
