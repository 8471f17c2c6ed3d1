/*
 * Click handler that flips the first of three shared check states and reports all three current
 * values to the callback.
 */
package app.consent

import androidx.compose.runtime.MutableState

class CheckToggleAction(
    private val action: (Boolean, Boolean, Boolean) -> Unit,
    private val checkState1: MutableState<Boolean>,
    private val checkState2: MutableState<Boolean>,
    private val checkState3: MutableState<Boolean>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Flipping first means the callback sees the new value: false becomes true, and
                // action receives true as its first argument.
                checkState1.value = !checkState1.value
                action(checkState1.value, checkState2.value, checkState3.value)
            }
            else -> {
                checkState1.value = !checkState1.value
                action(checkState1.value, checkState2.value, checkState3.value)
            }
        }
    }
}
