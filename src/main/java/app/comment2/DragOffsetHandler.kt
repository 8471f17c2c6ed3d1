/*
 * Handles one drag event by adding its vertical delta to a shared offset and calling onDismiss
 * once that offset passes 40, running the same steps whatever kind holds. A delta that would take
 * the offset to zero or below is dropped, so this handler never moves it there.
 */
package app.comment2

class DragOffsetHandler(
    private val onDismiss: () -> Any?,
    private val offsetState: androidx.compose.runtime.MutableState<Float>,
    private val kind: Int
) : (androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(
        change: androidx.compose.ui.input.pointer.PointerInputChange,
        offset: androidx.compose.ui.geometry.Offset
    ) {
        when (kind) {
            0 -> {
                // Example: at 30, a delta of 15 gives 45, which is stored and calls onDismiss; a
                // delta of -40 gives -10, so the offset stays at 30.
                if (offset.y + offsetState.value > 0) {
                    offsetState.value = offsetState.value + offset.y
                    if (offsetState.value > 40f) {
                        onDismiss()
                    }
                }
            }
            1 -> {
                if (offset.y + offsetState.value > 0) {
                    offsetState.value = offsetState.value + offset.y
                    if (offsetState.value > 40f) {
                        onDismiss()
                    }
                }
            }
            else -> {
                if (offset.y + offsetState.value > 0) {
                    offsetState.value = offsetState.value + offset.y
                    if (offsetState.value > 40f) {
                        onDismiss()
                    }
                }
            }
        }
    }
}
