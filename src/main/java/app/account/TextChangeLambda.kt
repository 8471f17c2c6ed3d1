/*
 * A one-argument callback that stores each text it receives into the given string state.
 */
package app.account

import androidx.compose.runtime.MutableState

class TextChangeLambda(
    private val kind: Int,
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = it
    }
}
