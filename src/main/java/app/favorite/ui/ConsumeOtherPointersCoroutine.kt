package app.favorite.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Waits for one pointer event in the initial pass and consumes every change except the selected one
suspend fun AwaitPointerEventScope.consumeOtherPointers() {
    // The Initial pass runs before the Main pass, so the changes are consumed before handlers on
    // the Main pass see them.
    val event = awaitPointerEvent(PointerEventPass.Initial)

    for (change in event.changes) {
        if (change != event.changes.first()) {
            change.consume()
        }
    }
}
