/*
 * Places each stored Placeable at its paired offset, in list order, with placeRelative, so offsets
 * are mirrored in right-to-left layouts.
 */
package app.ui.components

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlacementLambda(
    private val placeables: ArrayList<Pair<Placeable, IntOffset>>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { (placeable, offset) ->
            with(scope) { placeable.placeRelative(offset) }
        }
    }
}
