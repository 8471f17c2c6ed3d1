/*
 * Handles exactly one pointer event through consumeOtherPointers inside a pointer event scope,
 * then returns.
 */
package app.favorite.ui

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.pointerInputCoroutine() {
    awaitPointerEventScope { consumeOtherPointers() }
}
