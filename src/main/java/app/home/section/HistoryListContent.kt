/*
 * Draws the viewed-titles history as one horizontally scrolling row. HistorySection builds this
 * class and calls it at once, and invoke hands the titles and click callback to LazyRowContent,
 * which adds the items.
 */
package app.home.section

import app.comic.model.ViewedTitleEntity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

class HistoryListContent(
    private val `$contentModifier`: Modifier,
    private val `$titles`: List<ViewedTitleEntity>,
    private val `$onItemClick`: Function1<Int, Unit>
) {
    @Composable
    operator fun invoke() {
        // Remembered at this call site, so the scroll position survives recomposition even though
        // HistorySection builds a new instance each time.
        val it = rememberLazyListState()
        val padding = PaddingValues(16.dp)
        // The positional arguments are modifier, state, 16dp padding on every side, reverseLayout
        // off and 10dp gaps between items. The caller's modifier comes first, so any padding it
        // holds lies outside the background.
        LazyRow(
                `$contentModifier`
                        .wrapContentHeight()
                        .fillMaxWidth(1.0f)
                        .background(
                                colorResource(R.color.commonDefaultBg),
                                RectangleShape
                        ),
                it,
                padding,
                false,
                Arrangement.spacedBy(10.dp),
                content = LazyRowContent(`$titles`, `$onItemClick`)
        )
    }
}
