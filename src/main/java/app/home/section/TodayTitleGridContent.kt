/*
 * Fills a lazy grid with the first targetItemCount titles, one GridItemContent cell per title,
 * each given the click callback. ListItemsContent over the same cut list supplies the content
 * types.
 */
package app.home.section

import androidx.compose.foundation.lazy.grid.LazyGridScope

import com.calvotor.mage2.generated.model.Title

class TodayTitleGridContent(
    private val `$targetItemCount`: Int,
    private val `$titles`: List<Title>,
    private val `$onItemClick`: Function1<Int, Unit>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(receiver: LazyGridScope) {
        val scope = receiver
        // subList needs a count between 0 and titles.size. TodaySection caps it with min(size,
        // 20), so 35 titles show 20.
        val newTitles = `$titles`.subList(0, `$targetItemCount`)
        // The count and each cell read the cut list, so every index stays within it.
        scope.items(
                newTitles.size,
                contentType = ListItemsContent(newTitles, 0),
                itemContent = { index -> GridItemContent(2, newTitles, `$onItemClick`)(this, index) }
        )
    }
}
