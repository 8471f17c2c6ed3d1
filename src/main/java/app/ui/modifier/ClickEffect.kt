package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.favorite.ui.pointerInputCoroutine

/**
 * Lets only the first pointer of a touch reach the clickables around this modifier: the changes of
 * every other pointer are consumed in the initial pass, so a second finger does not press too.
 */
fun Modifier.clickEffect(): Modifier = pointerInput(Unit) { pointerInputCoroutine() }
