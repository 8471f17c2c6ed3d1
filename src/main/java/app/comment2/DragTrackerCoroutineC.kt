/*
 * Drag wiring for a third target: deltas go to DragOffsetHandler with kind 2, and a drag end
 * invokes RankingCountProbe over the offset state with 3.
 */
package app.comment2

import androidx.compose.foundation.gestures.detectDragGestures
import app.ranking.ui.RankingCountProbe

suspend fun androidx.compose.ui.input.pointer.PointerInputScope.DragTrackerCoroutineC(
    offsetState: androidx.compose.runtime.MutableState<Float>,
    onDismiss: () -> Any?
) {
    detectDragGestures(
        onDragEnd = { RankingCountProbe(offsetState as androidx.compose.runtime.MutableState<Any?>, 3)() },
        onDrag = DragOffsetHandler(onDismiss = onDismiss, offsetState = offsetState, kind = 2)
    )
}
