/*
 * Draws a home-screen block header: a TopBlock whose title comes from the navigation request's
 * source params, wrapping a tappable column built from the first grid entry of the block. That
 * column shows the entry's image and up to two single-line captions. A tap anywhere on the column
 * calls onClickTarget with the block and that first entry. The optional link button calls
 * onClickMore. Every read goes through gridList[0], so the block needs at least one grid entry or
 * composition fails with an index error.
 */
package app.home.block

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.modifier.intervalClickable as debounceClickable
import app.ui.components.StyledText
import app.ui.components.TopBlock
import app.ui.unit.toTextUnit
import app.viewmodel.NavigationRequest
import coil.compose.AsyncImage
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid

/**
 * A null modifier falls back to a plain Modifier before the width, padding and click modifiers are
 * chained onto it.
 */
@Composable
fun BlockHeaderView(
    blockData: Block,
    headerViewData: NavigationRequest,
    onClickTarget: (Block, Grid) -> Unit,
    hasMore: Boolean,
    modifier: Modifier?,
    onClickMore: () -> Unit,
    ) {
    // One flag gates both the button label and its handler, so the button and its action appear or
    // vanish together.
    val showLink = hasMore
    // The title becomes an empty string when sourceParams is null, and imageId is filled from
    // requestCode.
    TopBlock(
        headerText = headerViewData.sourceParams?.let { params ->
            params.resolveTitle(LocalContext.current)
        } ?: "",
        imageId = headerViewData.requestCode,
        button = if (showLink) stringResource(R.string.top_link_to_list) else null,
        onClickButton = if (showLink) onClickMore else null,
        content = {
            Column(
                modifier = (modifier ?: Modifier)
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .debounceClickable {
                        // The reported grid is the same first entry whose image and texts are
                        // drawn below.
                        onClickTarget(blockData, blockData.gridList[0])
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The box has a fixed 315 by 142 dp size, and ContentScale.Fit scales the image to
                // fit inside it without cropping.
                Box(
                    modifier = Modifier.width(315.dp).height(142.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Clip and border share one 4 dp rounded shape, so the border follows the
                    // clipped corners. The null description leaves the image unlabeled for
                    // accessibility.
                    AsyncImage(
                        model = blockData.gridList[0].imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.commonThumbnailCoveringBorder),
                                shape = RoundedCornerShape(4.dp)
                            ),
                        contentScale = ContentScale.Fit
                    )
                }
                // The 16 dp spacer is added only with the caption, so an entry without text1
                // leaves no gap.
                if (!blockData.gridList[0].text1.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    StyledText(
                        blockData.gridList[0].text1!!,
                        color = colorResource(R.color.defaultTextBlack),
                        fontSize = 12.toTextUnit(),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // This check does not depend on text1, so text2 alone sits just 8 dp under the
                // image.
                if (!blockData.gridList[0].text2.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    StyledText(
                        blockData.gridList[0].text2!!,
                        color = colorResource(R.color.textColorAccent),
                        fontSize = 10.toTextUnit(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    )
}
