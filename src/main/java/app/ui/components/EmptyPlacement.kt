/*
 * Placement block that does nothing, so nothing gets placed.
 */
package app.ui.components

import androidx.compose.ui.layout.Placeable

val EmptyPlacement: Placeable.PlacementScope.() -> Unit = {
    // no-op
}
