package app.comment2

import androidx.compose.foundation.gestures.detectDragGestures
import app.ranking.ui.RankingCountProbe

/**
 * Same as DragTrackerCoroutine, but with drag-end tag 2 and handler kind 1 on the shared offset.
 */
suspend fun androidx.compose.ui.input.pointer.PointerInputScope.DragTrackerCoroutineB(
    offsetState: androidx.compose.runtime.MutableState<Float>,
    onDismiss: TitleDetailLambda
) {
    detectDragGestures(
        onDragEnd = RankingCountProbe(offsetState, 2),
        onDrag = DragOffsetHandler(onDismiss = onDismiss, offsetState = offsetState, kind = 1)
    )
}
