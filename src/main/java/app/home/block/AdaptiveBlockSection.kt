/*
 * Lays out at most six of a block's grid entries as a wrapped grid inside a TopBlock, choosing the
 * column count from the screen width in dp. The width math first fixes the column count, the row
 * count and the tile size. Nested loops then walk gridList in order through one running index,
 * passing each entry, that size and the click callback to GridItem.
 */
package app.home.block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TopBlock
import app.viewmodel.NavigationRequest
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import kotlin.math.ceil

@Composable
fun AdaptiveBlockSection(
    blockData: Block,
    targets: String,
    headerViewData: NavigationRequest,
    onClickTarget: (Block, Grid) -> Unit,
    hasMore: Boolean,
    modifier: Modifier?,
    onClickMore: () -> Unit
) {
    val informationText = targets
    val onClickItem = onClickTarget
    val showLink = hasMore
    val onLinkClick = onClickMore
    val maxGridCount = 6
    val totalItems = blockData.gridList.size
    // Caps the tiles at six, so with ten entries only the first six are read from gridList.
    val items = if (totalItems > maxGridCount) maxGridCount else totalItems
    val horizontalPadding = 32
    val spacing = 11
    val width = LocalConfiguration.current.screenWidthDp - horizontalPadding
    val imageWidth = 166
    // Integer division gives how many 166 dp tiles fit. A 411 dp screen gives 379 / 166 = 2, and a
    // 360 dp screen gives 328 / 166 = 1.
    var perRow = width / imageWidth
    // True when fewer than two fixed tiles fit. Such screens are still forced to two columns, so a
    // 360 dp screen gets two tiles of (360 - 32 - 11) / 2 = 158 dp.
    val oneRow = perRow < 2
    perRow = if (oneRow) 2 else perRow
    // Rounds up so a partial last row is kept: five tiles at two per row give three rows. Zero
    // tiles give zero rows, and nothing is drawn.
    val rows = ceil(items.toDouble() / perRow).toInt()
    val imageTypeWidth = if (oneRow) {
        // 2列が収まらない場合は端末幅からパディングと間隔を引いて2列で等分する
        (LocalConfiguration.current.screenWidthDp - horizontalPadding - spacing) / perRow
    } else {
        imageWidth
    }
    val imageTypeHeight = if (oneRow) 0 else 96
    // One running index shared by all rows, so each row starts where the previous one stopped.
    var displayCount = 0

    val title = headerViewData.sourceParams?.resolveTitle(LocalContext.current) ?: ""
    val requestCode = headerViewData.requestCode
    // When there is nothing more to show, both the link text and its click action are null.
    val linkText = if (showLink) {
        stringResource(R.string.top_link_to_list)
    } else null

    val onLinkClickAction = if (showLink) {
        onLinkClick
    } else null

    TopBlock(
        headerText = title,
        imageId = requestCode,
        button = linkText,
        onClickButton = onLinkClickAction,
        level = informationText,
        content = {
            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
            ) {
                val hAlignment = Alignment.CenterHorizontally

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = hAlignment
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    for (i in 0 until rows) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = horizontalPadding.dp / 2)
                                .align(Alignment.Start)
                        ) {
                            for (j in 0 until perRow) {
                                if (j > 0) Spacer(modifier = Modifier.width(spacing.dp))
                                val grid = blockData.gridList[displayCount]
                                GridItem(
                                    blockData,
                                    grid,
                                    onClickItem,
                                    imageTypeHeight,
                                    imageTypeWidth,
                                    Modifier.width(imageTypeWidth.dp)
                                )
                                // The check after this stops the shorter last row once the capped
                                // count is drawn. Without it, five tiles at two per row would read
                                // index 5, which is past the end of a five-entry list.
                                displayCount++
                                if (items <= displayCount) break
                            }
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    )
}
