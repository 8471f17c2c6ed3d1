/*
 * Draws two kinds of editor block inside TopBlock. TopBlock gets the header text resolved from the
 * NavigationRequest's source params, or an empty string when there are none, the request code as
 * its image id, and targets as its level. BlockSection lays the block's grids in a lazy horizontal
 * row with a title name under each. BlockContent stacks the grids at full width in a column. Both
 * pass each grid with its block and onClickTarget to GridItem, and a null modifier falls back to
 * plain Modifier.
 */
package blockui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.block.GridItem
import app.ui.components.TopBlock
import app.viewmodel.NavigationRequest
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.generated.model.Title

/**
 * An editor block whose grids each point at a title (block type D): a row of grids, each with the
 * name of the title it targets below it, under a header whose link shows when hasMore holds.
 */
@Composable
fun BlockSection(
    blockData: Block,
    headerViewData: NavigationRequest,
    targets: String,
    titles: List<*>,
    onClickTarget: (Block, Grid) -> Unit,
    hasMore: Boolean,
    modifier: Modifier?,
    onClickMore: () -> Unit,
) {
    // Titles arrive untyped, so any item that is not a Title is dropped. When titleIds repeat, the
    // name of the last one wins in the map.
    val names = titles.filterIsInstance<Title>().associate { it.titleId to it.titleName }
    // Unless hasMore holds, both the button text and its handler are null, so the header carries
    // no link.
    TopBlock(
        headerText = headerViewData.sourceParams?.resolveTitle(LocalContext.current) ?: "",
        imageId = headerViewData.requestCode,
        button = if (hasMore) stringResource(R.string.top_link_to_list) else null,
        onClickButton = if (hasMore) onClickMore else null,
        level = targets,
        modifier = modifier ?: Modifier,
        content = {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                // Items are keyed by position only, so after gridList changes each slot recomposes
                // with whatever grid is now at its index.
                items(blockData.gridList.size) { index ->
                    val grid = blockData.gridList[index]
                    // The column is as wide as the 204 given to GridItem, so the caption sits
                    // under the grid and is cut with an ellipsis at that width.
                    Column(modifier = Modifier.width(204.dp)) {
                        GridItem(blockData, grid, onClickTarget, 117, 204)
                        // A grid whose targetTitleId matches no Title in the list gets an empty
                        // caption rather than failing.
                        Text(
                            text = names[grid.targetTitleId].orEmpty(),
                            modifier = Modifier.padding(top = 4.dp),
                            color = colorResource(R.color.defaultTextBlack),
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        },
    )
}

/** An editor block without a link (block type E): its grids one under another at full width. */
@Composable
fun BlockContent(
    blockData: Block,
    targets: String,
    headerViewData: NavigationRequest,
    onClickTarget: (Block, Grid) -> Unit,
    modifier: Modifier?,
) {
    // Builds the same header as BlockSection but passes no button text or click handler.
    TopBlock(
        headerText = headerViewData.sourceParams?.resolveTitle(LocalContext.current) ?: "",
        imageId = headerViewData.requestCode,
        level = targets,
        modifier = modifier ?: Modifier,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A plain Column composes every grid at once, unlike the lazy row above. Each
                // GridItem gets 0 for both Int arguments and a full-width modifier instead.
                blockData.gridList.forEach { grid ->
                    GridItem(blockData, grid, onClickTarget, 0, 0, Modifier.fillMaxWidth())
                }
            }
        },
    )
}
