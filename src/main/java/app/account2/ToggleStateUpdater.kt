package app.account2

import androidx.compose.runtime.MutableState
import app.terms.TermOfUseState

class ToggleStateUpdater(val firstState: MutableState<Boolean>, val secondState: MutableState<Boolean>, val thirdState: MutableState<Boolean>, val resultState: MutableState<Boolean>, val kind: Int
) : Function2<Boolean, Boolean, Unit> {
    /**
     * The result is true only when thirdState's flag is set and both new values are false. For
     * example, (false, false) with the flag set gives true. Kind 0 reads via TermsState, and any
     * other kind via TermOfUseState.
     */
    override fun invoke(p1: Boolean, p2: Boolean): Unit {
        when (kind) {
            0 -> {
                firstState.value = p1
                secondState.value = p2
                resultState.value = (TermsState.readFlag(thirdState) && !p2 && !p1)
            }
            else -> {
                firstState.value = p1
                secondState.value = p2
                resultState.value = (TermOfUseState.readFlag(thirdState) && !p2 && !p1)
            }
        }
    }
}
