package app.ui.actions

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click action of the scroll indicators, chosen by kind. Kind 27 (the go-to-page head button)
 * scrolls target, a ScrollState, back to its top on scope; other kinds do nothing.
 */
class ActionLambda(private val kind: Int, private val scope: CoroutineScope, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            27 -> {
                val state = target as ScrollState
                scope.launch { state.animateScrollTo(0) }
            }
        }
    }
}
