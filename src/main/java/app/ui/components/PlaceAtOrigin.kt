/*
 * Returns a placement block that places body at offset (0, 0).
 */
package app.ui.components

import androidx.compose.ui.layout.Placeable

fun PlaceAtOrigin(body: Placeable): Placeable.PlacementScope.() -> Unit {
    return {
        with(body) {
            place(0, 0)
        }
    }
}
