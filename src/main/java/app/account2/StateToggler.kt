package app.account2

import androidx.compose.runtime.MutableState

public class StateToggler(val firstState: MutableState<Boolean>, val secondState: MutableState<Boolean>, val thirdState: MutableState<Boolean>, val output: MutableState<Boolean>, val kind: Int
) : () -> Unit {
    override fun invoke(): Unit {
        // Flips firstState, then sets output to the new value only if both other states are false.
        // For example, false, false, false gives first = true and output = true. Every kind reads
        // the flag through readFlag.
        when (kind) {
            0, 1 -> {
                val firstStatePrivacy = this.firstState
                firstStatePrivacy.value = !readFlag(firstStatePrivacy)
                this.output.value = (firstStatePrivacy.value
                        && !this.secondState.value
                        && !this.thirdState.value)
            }
            else -> {
                val firstStateAgree = this.firstState
                firstStateAgree.value = !readFlag(firstStateAgree)
                this.output.value = (firstStateAgree.value
                        && !this.secondState.value
                        && !this.thirdState.value)
            }
        }
    }
}
