/*
 * Draws one row of the viewed-title history: a thumbnail with a category strip, the title, the
 * author text and the date it was viewed, followed by a menu icon and a divider. Tapping anywhere
 * on the row passes the entity to onItemClick, and tapping the 20dp menu icon passes it to
 * onMenuClick. The viewed time is reformatted for display, and a test tag on the date text lets UI
 * tests find it.
 */
package app.functions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.model.ViewedTitleEntity
import app.imageload.DateUtility
import app.ui.components.ImageIcon
import app.ui.components.StyledText
import bookcase.FavoriteListCallback
import com.kodansha.kmanga.R
import coil.compose.AsyncImage
import app.ui.modifier.intervalClickable
import app.testtag.TestTagDelegate
import java.util.TimeZone

/**
 * Tag placed on the viewed-date text in each row.
 */
val titleViewedHistoryViewedTimeTestTag by TestTagDelegate

/** Test tag placed on each row of the viewed-history list. */
val titleViewedHistoryItemTestTag by TestTagDelegate

@Composable
fun ViewedHistoryItemRow(
    entity: ViewedTitleEntity,
    onItemClick: FavoriteListCallback,
    onMenuClick: FavoriteListCallback,
    modifier: Modifier
) {
    val viewedTitle = entity.title
    // The background and click handler are appended after the caller's modifier, so any size or
    // padding the caller sets applies outside them.
    Column(
        modifier.background(colorResource(id = R.color.commonDefaultBg))
            .intervalClickable { onItemClick(entity) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed 104dp height, inside which the 80dp thumbnail is centred vertically.
        Row(
            modifier = Modifier
                .height(104.dp)
                .padding(start = 8.dp, end = 16.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // clip comes before border and background, so the image and the fill are both cut to
            // the 4dp rounded corners.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(80.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .border(
                        1.dp,
                        colorResource(R.color.commonThumbnailCoveringBorder),
                        RoundedCornerShape(4.dp)
                    )
                    .align(Alignment.CenterVertically)
                    .background(colorResource(R.color.commonThumbBg)),
                contentAlignment = Alignment.TopStart
            ) {
                // A null contentDescription makes the thumbnail decorative for accessibility
                // services.
                AsyncImage(model = viewedTitle.thumbnailRectImageUrl, contentDescription = null)
                // Aligned to BottomCenter, the 11dp category strip overlays the bottom edge of the
                // 80dp thumbnail.
                ImageIcon(
                    viewedTitle.magazineCategory,
                    null,
                    modifier = Modifier
                        .width(120.dp)
                        .height(11.dp)
                        .align(Alignment.BottomCenter)
                )
            }
            // The 14dp top and bottom padding leaves 104 − 28 = 76dp of height for the text
            // column.
            Row(modifier = Modifier
                .padding(start = 8.dp, top = 14.dp, end = 0.dp, bottom = 14.dp)
                .fillMaxWidth()) {
                // weight(1f) gives the text column only the width left after the 16dp spacer and
                // the 20dp icon. Long titles are therefore ellipsized instead of pushing the icon
                // out.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = true)
                    .align(Alignment.CenterVertically)) {
                    StyledText(
                        text = viewedTitle.titleName,
                        color = colorResource(id = R.color.defaultTextBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        viewedTitle.authorText,
                        modifier = Modifier.fillMaxWidth(),
                        colorResource(id = R.color.textLessFocus),
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Takes all spare height in the column, pushing the date line to the bottom.
                    Spacer(Modifier.weight(1f))
                    // Reparses viewedTime from the first pattern into month/day/year using the
                    // fixed GMT-0500 offset. java.util.TimeZone treats that offset as having no
                    // daylight-saving shift.
                    val formattedDate = DateUtility.convertDateFormat(
                        entity.viewedTime,
                        "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy",
                        TimeZone.getTimeZone("GMT-0500")
                    )
                    // If the conversion yields null, the label is still shown with an empty
                    // argument in place of the date.
                    StyledText(
                        text = stringResource(
                            R.string.viewed_title_history_viewed_date,
                            formattedDate ?: ""
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) {
                                // mergeDescendants = false keeps the tag on this text node alone.
                                this.testTag = titleViewedHistoryViewedTimeTestTag
                            },
                        color = colorResource(id = R.color.textLessFocus),
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(Modifier.width(16.dp))
                // Separately clickable icon that hands the row's entity to onMenuClick.
                Image(
                    painterResource(id = R.drawable.icon_more_blue_20px),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .intervalClickable { onMenuClick(entity) }
                )
            }
        }
        // Full-width divider below each row separates consecutive entries.
        Divider()
    }
}
