/*
 * Writes an Int into the shared MutableState from one untyped argument; kind selects whether that
 * argument is read as a number or as layout coordinates.
 */
package app.titledetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class IntStateSetterLambda(
    val state: MutableState<Int>,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5 -> {
                val value: Number = p1 as Number
                state.value = value.toInt()
            }

            else -> {
                // Any kind outside 0 to 5 stores the measured height in pixels.
                val coordinates: LayoutCoordinates = p1 as LayoutCoordinates
                state.value = coordinates.size.height
            }
        }
    }
}
