package app.account2

import androidx.compose.runtime.MutableState

class ToggleStateUpdater(val firstState: MutableState<Boolean>, val secondState: MutableState<Boolean>, val thirdState: MutableState<Boolean>, val resultState: MutableState<Boolean>, val kind: Int
) : Function2<Boolean?, Boolean?, Unit> {
    /**
     * The result is true only when thirdState's flag is set and both new values are false. For
     * example, (false, false) with the flag set gives true. Every kind reads the flag
     * through readFlag.
     */
    override fun invoke(loading: Boolean?, error: Boolean?): Unit {
        val p1 = loading == true
        val p2 = error == true
        when (kind) {
            0 -> {
                firstState.value = p1
                secondState.value = p2
                resultState.value = (readFlag(thirdState) && !p2 && !p1)
            }
            else -> {
                firstState.value = p1
                secondState.value = p2
                resultState.value = (readFlag(thirdState) && !p2 && !p1)
            }
        }
    }
}
