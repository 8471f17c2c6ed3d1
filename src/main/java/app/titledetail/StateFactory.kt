/*
 * Creates a fresh state holding zero: kind 0 gives a generic MutableState<Int>, and any other kind
 * gives a MutableIntState; the companion keeps one factory of each kind.
 */
package app.titledetail

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class StateFactory(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf(0)
            else -> mutableIntStateOf(0)
        }
    }

    companion object {
        val defaultState = StateFactory(0)
        val defaultIntState = StateFactory(1)
    }
}
