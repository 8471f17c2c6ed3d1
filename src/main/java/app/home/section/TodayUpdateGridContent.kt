/*
 * Lays out today's updated titles as a horizontally scrolling grid inside the TopBlock of
 * TodaySection, which chooses the row count and height. The cells come from TodayTitleGridContent,
 * which gets the titles, itemCount and click callback.
 */
package app.home.section

import com.calvotor.mage2.generated.model.Title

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

import com.kodansha.kmanga.R

/** Horizontal grid of today's updated titles with a fixed number of rows. */
class TodayUpdateGridContent(
    private val `$modifier`: Modifier,
    private val `$width`: Int,
    private val `$columns`: Int,
    private val `$titles`: List<Title>,
    private val `$itemCount`: Int,
    private val `$onItemClick`: Function1<Int, Unit>
) {
    @Composable
    operator fun invoke() {
        val it = rememberLazyGridState()
        val padding = PaddingValues(16.dp)
        // In a horizontal grid, GridCells.Fixed sets the number of rows, so `$columns` gives the
        // row count and `$width` gives the height. For 222dp, removing 16dp padding at top and
        // bottom and one 10dp gap leaves two 90dp rows. For 122dp, removing the 32dp of padding
        // leaves one 90dp row.
        LazyHorizontalGrid(
                GridCells.Fixed(`$columns`),
                `$modifier`
                        .background(
                                colorResource(R.color.commonDefaultBg),
                                RectangleShape
                        )
                        .height(`$width`.dp),
                it,
                padding,
                false,
                Arrangement.spacedBy(10.dp),
                Arrangement.spacedBy(10.dp),
                content = TodayTitleGridContent(`$itemCount`, `$titles`, `$onItemClick`)
        )
    }
}
