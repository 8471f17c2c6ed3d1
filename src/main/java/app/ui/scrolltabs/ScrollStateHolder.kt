/*
 * Keeps a scroll state, its coroutine scope and the last tab index scrolled to.
 */
package app.ui.scrolltabs

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollStateHolder(
    val scrollState: ScrollState,
    val scope: CoroutineScope
) {
    var lastIndex: Int? = null
}
