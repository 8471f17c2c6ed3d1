/*
 * Watches drags on a pointer scope: each delta goes to DragOffsetHandler with kind 0, and each
 * drag end invokes a RankingCountProbe built over the same offset state with 1.
 */
package app.comment2

import androidx.compose.foundation.gestures.detectDragGestures
import app.ranking.ui.RankingCountProbe

suspend fun androidx.compose.ui.input.pointer.PointerInputScope.DragTrackerCoroutine(
    offsetState: androidx.compose.runtime.MutableState<Float>,
    onDismiss: () -> Any?
) {
    detectDragGestures(
        onDragEnd = { RankingCountProbe(offsetState as androidx.compose.runtime.MutableState<Any?>, 1)() },
        onDrag = DragOffsetHandler(onDismiss = onDismiss, offsetState = offsetState, kind = 0)
    )
}
