/*
 * Lays out a horizontally scrolling tab row with SubcomposeLayout. Tabs keep their natural widths
 * and sit left to right between equal side paddings. The content slot is stretched beneath them,
 * and the divider lambda receives the computed tab sections. When selectedIndex changes, the row
 * animates its scroll to centre that tab.
 */
package app.ui.scrolltabs

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.launch
import kotlin.math.max

@Composable
fun ScrollableTabRow(
    paddingDp: Dp,
    tabs: @Composable () -> Unit,
    content: @Composable () -> Unit,
    selectedIndex: Int,
    divider: @Composable (List<ComicDetailSection>) -> Unit
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val scrollStateHolder = remember(scrollState, coroutineScope) { ScrollStateHolder(scrollState, coroutineScope) }

    val mod = Modifier
        .wrapContentSize(Alignment.CenterStart)
        .horizontalScroll(scrollState)
        .selectableGroup()
        .clipToBounds()
        
    SubcomposeLayout(modifier = mod) { constraints ->
        val padPx = paddingDp.roundToPx()
        val tabsConstraints = constraints.copy(minWidth = 0, maxWidth = Int.MAX_VALUE)
        val tabsPlaceables = subcompose(TabRowSlot.Tabs, tabs).map { it.measure(tabsConstraints) }

        // Padding is counted on both sides, so with no tabs the row is 2 × padPx wide and 0 tall.
        var totalWidth = padPx * 2
        var maxHeight = 0
        for (p in tabsPlaceables) {
            totalWidth += p.width
            maxHeight = max(maxHeight, p.height)
        }

        layout(totalWidth, maxHeight) {
            var currentX = padPx
            // Each section is a tab's left edge and width in dp; with padPx 16 and widths 80 and
            // 120, the sections are (16, 80) and (96, 120) in px, converted to dp.
            val sections = tabsPlaceables.mapIndexed { index, placeable ->
                val sectionX = currentX
                placeable.place(sectionX, 0)
                currentX += placeable.width
                ComicDetailSection(sectionX.toDp(), placeable.width.toDp())
            }

            // Content gets exactly the row's width and is bottom-aligned under the tallest tab.
            subcompose(TabRowSlot.Divider, content).forEach { measurable ->
                val placeable = measurable.measure(constraints.copy(minWidth = totalWidth, maxWidth = totalWidth, minHeight = 0))
                placeable.place(0, maxHeight - placeable.height)
            }

            subcompose(TabRowSlot.Indicator) { divider(sections) }.forEach { p ->
                p.measure(Constraints.fixed(totalWidth, maxHeight)).place(0, 0)
            }

            // When the selection changes, scroll so the selected tab is centred, clamped to the scrollable range.
            val lastIdx = scrollStateHolder.lastIndex
            // lastIndex lives in the remembered holder, so this runs once per selection change
            // rather than on every layout; an out-of-range index is still recorded but scrolls
            // nothing.
            if (lastIdx == null || lastIdx != selectedIndex) {
                scrollStateHolder.lastIndex = selectedIndex
                sections.getOrNull(selectedIndex)?.let { section ->
                    val lastSection = sections.last()
                    val totalUsedWidth = (lastSection.offset + lastSection.width).roundToPx() + padPx
                    // maxValue is content width minus viewport width, so diff is the visible width
                    // and rightBound equals maxValue.
                    val diff = totalUsedWidth - scrollState.maxValue
                    // With a 400 px viewport, 1000 px content and a tab at 500 that is 100 wide:
                    // 500 - (200 - 50) = 350, which puts the tab's centre at 550, the viewport's
                    // centre.
                    val leftPos = section.offset.roundToPx() - (diff / 2 - section.width.roundToPx() / 2)
                    val rightBound = totalUsedWidth - diff
                    val finalPos = leftPos.coerceIn(0, if (rightBound < 0) 0 else rightBound)
                    if (scrollState.value != finalPos) {
                        scrollStateHolder.scope.launch {
                            scrollState.animateScrollBy((finalPos - scrollState.value).toFloat(), ScrollableTabRowDefaults.scrollAnimationSpec)
                        }
                    }
                }
            }
        }
    }
}
