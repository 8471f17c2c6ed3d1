package app.titledetail

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

class SizeChangeListener(
    private val sizeState: MutableIntState,
    private val index: Int,
) : Lambda<Unit>(1), (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Both branches store the same low 32 bits, so index does not change the result. Any high
        // half of the value is dropped.
        when (index) {
            0 -> {
                // Low 32 bits of the packed size
                val height = (coordinates.a() and 0xffffffffL).toInt()
                sizeState.a(height)
            }

            else -> {
                val height = (coordinates.a() and 0xffffffffL).toInt()
                sizeState.a(height)
            }
        }
    }
}
