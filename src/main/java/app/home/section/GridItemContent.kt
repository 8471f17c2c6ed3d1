/*
 * Draws one cell of a lazy list or grid, picking one of five layouts by a case number fixed at
 * construction. The owner builds one instance from the case number, the backing list and a click
 * callback, then calls it as a composable for each index. The matching branch casts the list
 * element and the callback to the types that case expects. Event cells report an event id and paid
 * point, while title cells report a title id or pass the whole Title to an action, so the callback
 * type has to match the case.
 */
package app.home.section

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.titledetail2.TitleDetailAction
import app.comic.model.ViewedTitleEntity
import app.ui.components.SpacingPreset
import app.ui.components.StyledText
import app.ui.components.ThumbnailCovering
import app.ui.modifier.intervalClickable as cardClickable
import app.ui.modifier.intervalClickable as itemClickable
import app.ui.unit.toTextUnit
import coil.compose.AsyncImage
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title

/**
 * Nothing is type-checked when the instance is built, because items and onClick are untyped. A
 * wrong element type fails when the cell is composed, and a wrong callback type fails only when
 * that cell is clicked, since every callback cast sits inside a click lambda.
 */
class GridItemContent(
    private val caseIndex: Int,
    private val items: List<Any?>,
    private val onClick: Any?,
) {
    /**
     * index must lie within items, or the list lookup throws before anything is drawn.
     */
    @Composable
    operator fun invoke(
        scope: Any?,
        index: Int,
    ) {
        // caseIndex selects which list item layout is drawn
        when (caseIndex) {
            // Case 0: items hold EventInfo, and onClick must be (Int, Int) -> Unit, which
            // receives the event id and its paid point. HorizontalGridContent uses this case.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val item = items[index] as EventInfo
                // The column is a fixed 90dp wide, and the whole column is one click target. The
                // square image fills that width, so with aspectRatio(1f) it comes out 90 by 90dp.
                Column(
                    modifier = Modifier
                        .width(90.dp)
                        .itemClickable(
                            onClick = {
                                @Suppress("UNCHECKED_CAST")
                                val onEvent = onClick as (Int, Int) -> Unit
                                onEvent(item.eventId, item.paidPoint)
                            },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The image is clipped and bordered with the same 4dp rounded shape, so the
                    // cut corners and the 1dp border line up.
                    AsyncImage(
                        model = item.thumbnailImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clip(
                                RoundedCornerShape(4.dp),
                            ).border(
                                width = 1.dp,
                                color = colorResource(
                                    id = R.color.commonThumbnailCoveringBorder,
                                ),
                                shape = RoundedCornerShape(4.dp),
                            ),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // minLines = 2 reserves two lines of height even for a one-line name, so
                    // neighbouring event cells keep the same text height.
                    StyledText(
                        text = item.name,
                        fontSize = 12.toTextUnit(),
                        color = colorResource(
                            id = R.color.defaultTextBlack,
                        ),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        minLines = 2,
                    )
                }
            }
            // Case 1: items hold ViewedTitleEntity, and onClick receives the title id. The
            // thumbnail is a fixed 90 by 90.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val item = items[index] as ViewedTitleEntity
                // Unlike cases 0 and 2, the click modifier is handed to ThumbnailCovering, so
                // where it applies is up to that component. The item's nested title supplies both
                // the image url and the id sent on click.
                ThumbnailCovering(
                    url = item.title.thumbnailImageUrl,
                    width = 90.dp,
                    height = 90.dp,
                    modifier = Modifier
                        .itemClickable(
                            onClick = {
                                @Suppress("UNCHECKED_CAST")
                                val onTitleClick = onClick as (Int) -> Unit
                                onTitleClick(item.title.titleId)
                            },
                        ),
                    logoId = item.title.magazineCategory,
                    logo = SpacingPreset.TOP_HISTORY,
                )
            }
            // Case 2: an image-only Title cell. onClick must be (Int) -> Unit and receives the
            // title id; the cast runs on click.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val item = items[index] as Title
                // Modifier order sets the size: width 90dp followed by aspectRatio(1f) gives a 90
                // by 90dp square.
                AsyncImage(
                    model = item.thumbnailImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .width(90.dp)
                        .aspectRatio(1f)
                        .clip(
                            RoundedCornerShape(4.dp),
                        ).border(
                            width = 1.dp,
                            color = colorResource(
                                id = R.color.commonThumbnailCoveringBorder,
                            ),
                            shape = RoundedCornerShape(4.dp),
                        ).itemClickable(
                            onClick = {
                                @Suppress("UNCHECKED_CAST")
                                (onClick as (Int) -> Unit)(item.titleId)
                            },
                        ),
                )
            }
            // Case 3 draws a 120dp-wide Title card with a cover, the title name and optional
            // campaign text. onClick must be a TitleDetailAction, and it is invoked with the full
            // Title rather than its id.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val item = items[index] as Title
                // cardClickable and itemClickable are two import aliases of the same
                // intervalClickable modifier, so card and item clicks behave alike.
                Column(
                    modifier = Modifier
                        .width(120.dp)
                        .cardClickable(
                            onClick = {
                                val onAction = onClick as TitleDetailAction
                                onAction(item)
                            },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The Box paints the border colour behind the image and is fixed at 120dp
                    // tall. The image's 1dp padding leaves 118dp of height inside it, so the
                    // background shows as a 1dp frame around the cover, and both are clipped to
                    // the same 8dp corners.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                color = colorResource(R.color.commonThumbnailCoveringBorder),
                                shape = RectangleShape,
                            ).height(120.dp),
                    ) {
                        // ContentScale.Crop fills the image bounds and cuts off whatever
                        // overflows, so covers of any proportion keep the card's height.
                        AsyncImage(
                            model = item.thumbnailImageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(1.dp)
                                .height(120.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // A Spacer with only top padding measures 8dp tall, which gives the gap
                    // between the cover and the name.
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    // maxLines = 1 keeps the name on one line, so a long name is ellipsized
                    // instead of making the card taller.
                    StyledText(
                        text = item.titleName,
                        color = colorResource(R.color.defaultTextBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The campaign line is composed only when campaignText has at least one
                    // character. Otherwise the card ends after the name and is one text line
                    // shorter.
                    if (item.campaignText.length > 0) {
                        StyledText(
                            text = item.campaignText,
                            color = colorResource(R.color.titleDetailAuthorTitleCampaignTextColor),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            // Case 4 draws an EventInfo banner. When bannerImageUrl is null, this branch composes
            // nothing for the index. Otherwise the banner is drawn at its own height inside a 4dp
            // rounded, 1dp border, and a click reports the event id and paid point as in case 0.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val item = items[index] as EventInfo
                item.bannerImageUrl?.let { imgUrl ->
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(4.dp))
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.commonThumbnailCoveringBorder),
                                shape = RoundedCornerShape(4.dp),
                            ),
                    ) {
                        // Here the click target is the image inside the bordered Box, not the Box
                        // itself.
                        AsyncImage(
                            model = imgUrl,
                            contentDescription = null,
                            modifier = Modifier.cardClickable(
                                onClick = {
                                    @Suppress("UNCHECKED_CAST")
                                    val onEvent = onClick as (Int, Int) -> Unit
                                    onEvent(item.eventId, item.paidPoint)
                                },
                            ),
                        )
                    }
                }
            }
            else -> {
                // Every caseIndex outside 0 to 4 lands here and draws the same Title card as case
                // 3, with identical sizes and the same callback cast. An edit to one of the two
                // branches leaves the other unchanged.
                @Suppress("UNCHECKED_CAST")
                val item = items[index] as Title
                Column(
                    modifier = Modifier
                        .width(120.dp)
                        .cardClickable(
                            onClick = {
                                val onAction = onClick as TitleDetailAction
                                onAction(item)
                            },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // As in case 3, the 1dp image padding inside the 120dp Box leaves a 118dp-tall
                    // cover framed by the Box background.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                color = colorResource(R.color.commonThumbnailCoveringBorder),
                                shape = RectangleShape,
                            ).height(120.dp),
                    ) {
                        AsyncImage(
                            model = item.thumbnailImageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(1.dp)
                                .height(120.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    StyledText(
                        text = item.titleName,
                        color = colorResource(R.color.defaultTextBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Empty campaignText skips the second line here too.
                    if (item.campaignText.length > 0) {
                        StyledText(
                            text = item.campaignText,
                            color = colorResource(R.color.titleDetailAuthorTitleCampaignTextColor),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
