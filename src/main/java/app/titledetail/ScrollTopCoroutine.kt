/*
 * Scrolls to the top, then sets the visible flag to false once scrollTo returns.
 */
package app.titledetail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

suspend fun ScrollTopCoroutine(scrollState: ScrollState, visibleState: MutableState<Boolean>) {
    scrollState.scrollTo(0)
    visibleState.value = false
}
