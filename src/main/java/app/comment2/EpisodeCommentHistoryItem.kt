/*
 * Draws one row of a user's comment history in Compose as a clickable column of texts separated by
 * fixed gaps. The bottom line is a Box that puts the formatted date at the start and a heart icon
 * with the like count at the end. Two test tags mark the title and date texts so UI tests can find
 * them.
 */
package app.comment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callback2.MultiActionHandler
import app.imageload.DateUtility
import app.modifier.simpleClickable
import app.testtag.TestTagDelegate
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.EpisodeCommentHistory

/**
 * The tag's string value comes from TestTagDelegate; it is attached to the date text further down.
 */
val postCommentHistoryItemCreatedTestTag by TestTagDelegate

/**
 * This tag is attached to the title text only, not to the episode name or comment.
 */
val postCommentHistoryItemTitleTestTag by TestTagDelegate

/**
 * One comment-history row: title, episode name, comment, date and like count, then a divider. A
 * tap anywhere passes the item to callback.
 */
@Composable
fun EpisodeCommentHistoryItem(
    item: EpisodeCommentHistory,
    callback: MultiActionHandler,
    modifier: Modifier,
) {
    // The click is chained onto the caller's modifier, so any size or padding the caller passes is
    // applied outside the clickable area.
    Column(
        modifier = modifier.simpleClickable { callback.invoke(item) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The vertical gaps are 12, 6, 12, 12 and 12 dp. Only the title-to-episode gap is tighter,
        // which keeps those two lines visually grouped.
        Spacer(modifier = Modifier.height(12.dp))

        // The title and the episode name are cut to one line with an ellipsis, while the comment
        // below has no line limit and shows in full.
        StyledText(
            text = item.titleName,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = colorResource(id = R.color.defaultTextBlack),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(horizontal = 16.dp)
                .semantics { testTag = postCommentHistoryItemTitleTestTag }
        )

        Spacer(modifier = Modifier.height(6.dp))

        StyledText(
            text = item.episodeName,
            fontSize = 10.sp,
            color = colorResource(id = R.color.textLessFocus),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The comment keeps the same 16 dp side padding as the lines above, so all texts line up
        // on one left edge.
        StyledText(
            text = item.comment,
            fontSize = 12.sp,
            color = colorResource(id = R.color.defaultTextBlack),
            modifier = Modifier.fillMaxWidth(1F).padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Both children are aligned inside one full-width Box rather than a Row. The date sits at
        // the left and the likes group at the right of the same line.
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(horizontal = 16.dp)
        ) {
            // When the conversion returns null, the empty-string fallback leaves the date slot
            // blank instead of passing null to the text.
            val createdDate = DateUtility.convertDateFormat(
                origDateStr = item.created,
                targetFormat = "MM/dd/yyyy",
            ) ?: ""
            StyledText(
                text = createdDate,
                fontSize = 10.sp,
                color = colorResource(id = R.color.textLessFocus),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .semantics { testTag = postCommentHistoryItemCreatedTestTag }
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // The filled heart is shown only for a positive count. For example, 0 likes shows
                // icon_heart_off and 1 like shows icon_heart_on.
                Image(
                    painter = painterResource(id = if (item.likes > 0) R.drawable.icon_heart_on else R.drawable.icon_heart_off),
                    contentDescription = null,
                    modifier = Modifier
                        .width(11.dp)
                        .height(10.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The count is turned into text by DateUtility.formatInteger, not by plain
                // toString.
                StyledText(
                    text = DateUtility.formatInteger(item.likes),
                    fontSize = 10.sp,
                    color = colorResource(id = R.color.textLessFocus),
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The divider closes each row, so stacked items are separated by a line under every entry,
        // the last one included.
        Divider()

    }
}
