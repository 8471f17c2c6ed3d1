/*
 * Draws one of two tab rows over the same tabs and pager state. The public constructors differ
 * only in argument order: tabs first picks the comment TabRow, and pagerState first picks
 * RankingTabRow.
 */
package app.comments

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collections.ItemList
import app.ranking.ui.RankingTabRow

class TabRowUpdateLambda private constructor(
    private val kind: Int,
    private val tabs: ItemList<*>,
    private val pagerState: PagerState,
    private val modifier: Modifier
) {
    constructor(tabs: ItemList<*>, pagerState: PagerState, modifier: Modifier) :
        this(0, tabs, pagerState, modifier)

    constructor(pagerState: PagerState, tabs: ItemList<*>, modifier: Modifier) :
        this(1, tabs, pagerState, modifier)

    @Composable
    operator fun invoke() {
        // Only kind 0 is the comment row, and any other value shows the ranking row.
        when (kind) {
            0 -> TabRow(
                tabs, pagerState, modifier
            )
            else -> RankingTabRow(
                tabs, pagerState, modifier
            )
        }
    }
}
