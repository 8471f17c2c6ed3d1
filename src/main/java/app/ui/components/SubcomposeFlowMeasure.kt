package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * Flow-layout measure policy: children go left to right and wrap to a new row when the next child
 * would pass maxWidth.
 */
class SubcomposeFlowMeasure(
    val spacing: Dp,
    val content: @Composable () -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Children may be smaller than the parent's minimum size
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        // Start at top-left
        var currentPos = IntOffset.Zero  // IntOffset(0, 0)
        // The same spacing separates items in a row and rows from each other. toInt truncates, so
        // 4.5px becomes 4.
        val spacingPx = with(scope) { spacing.toPx() }.toInt()
        
        // Subcompose content
        val placeables = scope.subcompose(
            slotId = "content",
            content = content
        )
        
        // Measure children and record their positions
        val placed = mutableListOf<Pair<Placeable, IntOffset>>()
        // Tallest child in the current row
        var rowHeight = 0
        // A child only wraps when its row already holds something (x > 0), so a child wider than
        // maxWidth still gets a row of its own at x = 0. Example: spacing 8px and widths 100 then
        // 50 put the second child at x = 108 and the next x at 166.
        for (measurable in placeables) {
            val placeable = measurable.measure(childConstraints)
            
            // Check if we need to wrap to next line
            if (currentPos.x > 0 && (currentPos.x + placeable.width) > constraints.maxWidth) {
                // Move to next line
                currentPos = IntOffset(0, currentPos.y + rowHeight + spacingPx)
                rowHeight = 0
            }
            
            val position = currentPos
            placed.add(Pair(placeable, position))
            rowHeight = maxOf(rowHeight, placeable.height)
            
            // Move X position for next item
            currentPos = IntOffset(
                x = currentPos.x + placeable.width + spacingPx,
                y = currentPos.y
            )
        }
        
        // Calculate final size with minimums
        val finalWidth = maxOf(
            constraints.minWidth,
            placed.maxOfOrNull { (placeable, pos) -> placeable.width + pos.x } ?: 0
        )
        // Height is taken from the lowest bottom edge of all placed children. With no children, both sizes fall back
        // to the constraint minimums.
        val finalHeight = maxOf(
            constraints.minHeight,
            placed.maxOfOrNull { (placeable, pos) -> placeable.height + pos.y } ?: 0
        )
        
        // Layout and place all children
        return scope.layout(finalWidth, finalHeight) {
            for ((placeable, position) in placed) {
                placeable.placeRelative(position)
            }
        }
    }
}
