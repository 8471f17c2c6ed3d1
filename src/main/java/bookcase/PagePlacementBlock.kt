/*
 * Places the bookcase pager's measured pages. Each page's placeables all go at x = page * width +
 * drag offset, with y always 0.
 */
package bookcase

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/** Places each measured page [width] apart, shifted by the drag's offset. */
@OptIn(ExperimentalFoundationApi::class)
class PagePlacementBlock(
    private val pages: Map<Int, List<Placeable>>,
    private val width: Int,
    private val state: BookcaseState,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val offset = state.draggableState.requireOffset()
        with(scope) {
            pages.forEach { (page, placeables) ->
                val x = (page * width + offset).roundToInt()
                placeables.forEach { it.placeRelative(x, 0) }
            }
        }
    }
}
