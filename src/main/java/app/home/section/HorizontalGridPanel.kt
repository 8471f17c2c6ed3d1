/*
 * Shows EventInfo items in a horizontally scrolling grid on the default background, sized by the
 * caller and filled through HorizontalGridContent.
 */
package app.home.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.generated.model.EventInfo
import com.kodansha.kmanga.R

@Composable
fun HorizontalGridPanel(
    modifier: Modifier,
    height: Int,
    columns: Int,
    items: List<EventInfo>,
    onItemClick: (Int, Int) -> Unit,
) {
    // The state is remembered, so the scroll position survives recomposition.
    val gridState = rememberLazyGridState()
    // Because the grid scrolls sideways, columns sets the fixed row count. For example, height 200
    // gives 200dp; taking away 32dp of vertical padding and one 16dp gap leaves two rows of 76dp
    // each.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(columns),
        modifier = modifier
            .background(
                color = colorResource(R.color.commonDefaultBg),
                shape = RectangleShape,
            ).height(height.dp),
        state = gridState,
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = HorizontalGridContent(items, onItemClick),
    )
}
