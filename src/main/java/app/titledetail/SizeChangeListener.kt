package app.titledetail

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

class SizeChangeListener(
    private val sizeState: MutableIntState,
    private val index: Int,
) : Lambda<Unit>(1), (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Both branches store the height (the low half of the packed size), so index does not
        // change the result; the width is dropped.
        when (index) {
            0 -> {
                val height = coordinates.size.height
                sizeState.intValue = height
            }

            else -> {
                val height = coordinates.size.height
                sizeState.intValue = height
            }
        }
    }
}
