/*
 * Shows every grid entry of a block, with no cap on the count, as a horizontally scrolling row of
 * fixed 204 by 117 dp tiles inside a TopBlock. The header title, image id and optional list link
 * come from the navigation request and hasMore in the same way as in the adaptive grid section.
 * Each tile passes the block, its grid entry and the click callback to GridItem.
 */
package app.home.block

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TopBlock
import app.viewmodel.NavigationRequest
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid

@Composable
fun FixedWidthBlockSection(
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
    // An empty title is used when the request carries no source parameters.
    val title = headerViewData.sourceParams?.resolveTitle(LocalContext.current) ?: ""
    val requestCode = headerViewData.requestCode
    val linkText = if (showLink) {
        stringResource(R.string.top_link_to_list)
    } else null

    // With no more content, both the button text and its handler are null.
    val onLinkClickAction = if (showLink) {
        onLinkClick
    } else null

    val gridList = blockData.gridList

    // The scroll state is remembered inside the content lambda, so the scroll position survives
    // recomposition of that content.
    TopBlock(
        headerText = title,
        imageId = requestCode,
        button = linkText,
        onClickButton = onLinkClickAction,
        level = informationText,
        content = {
            val listState = rememberLazyListState()
            LazyRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(
                        colorResource(
                            id = R.color.commonDefaultBg
                        ),
                        RectangleShape
                    ),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                // A null key makes items keyed by position, and a constant null content type puts
                // all tiles in one reuse group.
                items(
                    count = gridList.size,
                    key = null,
                    contentType = { null }
                ) {
                    val grid = gridList[it]
                    // With 16 dp padding on each side and 18 dp gaps, n tiles span 32 + 204n +
                    // 18(n - 1) dp of scrollable content.
                    val width = 204
                    val height = 117
                    GridItem(
                        blockData,
                        grid,
                        onClickItem,
                        height,
                        width,
                        Modifier
                            .width(width.dp)
                    )
                }
            }
        }
    )

}
