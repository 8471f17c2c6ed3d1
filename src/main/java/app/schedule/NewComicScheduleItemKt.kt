/*
 * Draws one reservation as a clickable column with three parts: a cover image at a fixed 2:3
 * ratio, a one-line title, and a one-line description that joins the volume to a short start date.
 * The start time string is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted to "M/d". When that
 * conversion returns null, orEmpty turns it into an empty string, so the format still gets an
 * argument. The tags declared at the end of the file go on the column and its children through the
 * semantics blocks.
 */
package app.schedule

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.imageload.DateUtility
import app.testtag.TestTagDelegate
import app.ui.components.StyledText
import app.ui.unit.toTextUnit
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicReservation

@Composable
fun ComicScheduleItem(
    comicReservation: ComicReservation,
    onClickItem: (ComicReservation) -> Unit,
    modifier: Modifier = Modifier,
    startTimeColor: Int = R.color.reservationListItemStartTimeText,
) {
    // The click hands back the same reservation object this item was built from. fillMaxSize lets
    // the card take the full width of its grid cell.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clickable { onClickItem(comicReservation) }
            .semantics { testTag = newComicScheduleListItem },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio comes before fillMaxSize, so the box keeps a 2:3 ratio within the width it
        // is given. A cell 100.dp wide gives a box 150.dp tall.
        Box(
            modifier = Modifier
                .aspectRatio(2f / 3f)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null, so screen readers skip the image. The border follows the
            // drawn image bounds.
            AsyncImage(
                model = comicReservation.coverImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .border(
                        1.dp,
                        colorResource(R.color.commonThumbnailCoveringBorder),
                        RectangleShape,
                    )
                    .semantics { testTag = newComicScheduleListItemThumbnail },
                alignment = Alignment.Center,
            )
        }
        // Padding on an empty Spacer works as an 8.dp vertical gap between the image and the
        // title.
        Spacer(modifier = Modifier.padding(top = 8.dp))
        StyledText(
            text = comicReservation.titleName,
            fontSize = 12.toTextUnit(),
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.reservationListItemTitleText),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTag = newComicScheduleListItemTitleName }
        )
        Spacer(modifier = Modifier.padding(top = 4.dp))
        // A start time with month 3 and day 5 becomes "3/5", with no leading zeros. startTimeColor
        // is a resource id that is resolved with colorResource, so callers can swap the text color
        // by passing a different id.
        StyledText(
            text = stringResource(
                R.string.new_comic_schedule_description_format,
                comicReservation.volume,
                DateUtility.convertDateFormat(
                    comicReservation.startTime,
                    "yyyy-MM-dd HH:mm:ss",
                    "M/d"
                ).orEmpty(),
            ),
            fontSize = 10.toTextUnit(),
            color = colorResource(startTimeColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTag = newComicScheduleListItemDescription }
        )
    }
}

/**
 * Each tag value comes from TestTagDelegate through property delegation, and the semantics blocks
 * above read these values.
 */
val newComicScheduleListItem by TestTagDelegate
val newComicScheduleListItemThumbnail by TestTagDelegate
val newComicScheduleListItemTitleName by TestTagDelegate
val newComicScheduleListItemDescription by TestTagDelegate
