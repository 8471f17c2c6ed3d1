/*
 * Same drag wiring as DragTrackerCoroutine, but the handler gets kind 1 and the RankingCountProbe
 * invoked at drag end gets 2, over the shared offset state.
 */
package app.comment2

import androidx.compose.foundation.gestures.detectDragGestures
import app.ranking.ui.RankingCountProbe

suspend fun androidx.compose.ui.input.pointer.PointerInputScope.DragTrackerCoroutineB(
    offsetState: androidx.compose.runtime.MutableState<Float>,
    onDismiss: () -> Any?
) {
    detectDragGestures(
        onDragEnd = { RankingCountProbe(offsetState as androidx.compose.runtime.MutableState<Any?>, 2)() },
        onDrag = DragOffsetHandler(onDismiss = onDismiss, offsetState = offsetState, kind = 1)
    )
}
