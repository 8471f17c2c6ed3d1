package app.ranking.ui

import androidx.compose.runtime.MutableState
import app.comment2.readAlpha
import app.comment2.writeAlpha

// Branch 0 yields the size of the list held in the state; the other branches reset the value once it drops below 40
class RankingCountProbe(
    private val state: MutableState<Any?>,
    private val branch: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (branch) {
        0 -> {
            // A null list counts as 0. A non-list value fails the cast.
            val rankingList = state.value as List<*>?
            rankingList?.let { it.size } ?: 0
        }
        1 -> {
            // A value of exactly 40 is kept. Anything lower is reset to 0, and the branch returns
            // Unit.
            if (readAlpha(state) < 40.0f) {
                writeAlpha(0.0f, state)
            }
            Unit
        }
        2 -> {
            if (readAlpha(state) < 40.0f) {
                writeAlpha(0.0f, state)
            }
            Unit
        }
        else -> {
            if (readAlpha(state) < 40.0f) {
                writeAlpha(0.0f, state)
            }
            Unit
        }
    }
}
