/*
 * Lays out a reservation summary for an account whose points fall short of the price. The cover,
 * title, author, start date and price sit on top, followed by the reserve button, the owned
 * points, the missing amount, and a cancel row below a divider. Every value comes from the one
 * ComicReservationDialogData. The two callbacks fire only from the button and the cancel row, so
 * the caller both closes the dialog and carries out the reservation.
 */
package reservation.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage as NetworkImage
import app.imageload.DateUtility
import app.ui.components.ActionButton2
import app.ui.components.StyledText
import app.ui.components.TitleText
import app.ui.modifier.intervalClickable as clickableArea
import app.ui.theme.fontSizeOf as fixedFontSize
import com.kodansha.kmanga.R
import com.calvotor.mage2.model.entity.ComicReservationDialogData

@Composable
fun ReservationDialogContent(
    onDismissRequest: () -> Unit,
    onClickReserveButton: (Int) -> Unit,
    data: ComicReservationDialogData,
) {
    Column {
        // Bottom padding is left out here because the 32dp spacer closing this column supplies
        // that gap above the divider.
        Column(Modifier.padding(
            start = 24.dp,
            top = 20.dp,
            end = 24.dp)) {
            Row {
                // The fixed 87 by 130 dp box reserves the same space for the cover whatever size
                // the loaded image has, and centres the image within it.
                Box(Modifier.width(87.dp).height(130.dp), contentAlignment = Alignment.Center) {
                    NetworkImage(
                        data.coverImageUrl,
                        null,
                        Modifier.border(1.dp, colorResource(R.color.commonThumbnailCoveringBorder), RectangleShape),
                        contentScale = ContentScale.Fit,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    TitleText(
                        text = data.comicName,
                        fontSize = fixedFontSize(12),
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    StyledText(
                        text = data.authorText,
                        fontSize = fixedFontSize(10),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // startTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and rewritten as
                    // month/day without leading zeros. A null result is replaced so the format
                    // resource still receives an argument.
                    val releaseDate = DateUtility.convertDateFormat(data.startTime, "yyyy-MM-dd HH:mm:ss", "M/d")
                    StyledText(
                        text = stringResource(R.string.volume_schedule_date_format, releaseDate ?: ""),
                        color = colorResource(R.color.reservationListItemStartTimeText),
                        fontSize = fixedFontSize(10),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(R.drawable.icon_point_green_12px), null)
                        Spacer(modifier = Modifier.width(2.dp))
                        // The price is grouped by formatInteger before it goes into the
                        // point-value pattern, and the same formatted number appears again in the
                        // button label below.
                        StyledText(
                            text = String.format(
                                stringResource(R.string.common_point_value),
                                DateUtility.formatInteger(data.point)
                            ),
                            color = colorResource(R.color.commonPointBg),
                            fontSize = fixedFontSize(12),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(30.dp))
            // The button hands data.point to the caller whatever the balance is, so
            // onClickReserveButton decides how to handle the shortfall.
            ActionButton2(stringResource(R.string.dialog_reservation_comic_reservation_button, DateUtility.formatInteger(data.point)), { onClickReserveButton(data.point) }, Modifier.fillMaxWidth().height(48.dp))
            Spacer(modifier = Modifier.height(24.dp))
            // The current balance is centred across the full width so it lines up with the
            // shortfall line beneath it.
            StyledText(
                text = String.format(
                    stringResource(R.string.purchase_dialog_episode_own_points),
                    DateUtility.formatInteger(data.accountPoint)
                ),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.textLessFocus),
                fontSize = fixedFontSize(12),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The shortfall is point minus accountPoint, so a price of 300 with a balance of 120
            // shows 180. When this content is reached through ComicReservationDialog, accountPoint
            // is below point, so the value is at least 1.
            Spacer(modifier = Modifier.height(8.dp))
            // Points still missing for the reservation
            StyledText(
                text = String.format(
                    stringResource(R.string.purchase_dialog_episode_shortfall_point_amount),
                    DateUtility.formatInteger(data.point - data.accountPoint)
                ),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.lackPoint),
                fontSize = fixedFontSize(12),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
        // The divider sits outside the padded column, so it spans the dialog's full width above
        // the cancel row.
        Divider()
        // Padding is applied before the click modifier, so the 20dp bands above and below the
        // label fall outside the clickable area. Only the inner band calls onDismissRequest.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 20.dp)
                .clickableArea(onClick = { onDismissRequest() })
        ) {
            StyledText(
                text = stringResource(R.string.common_dialog_cancel),
                modifier = Modifier.fillMaxWidth(),
                fontSize = fixedFontSize(14),
                color = colorResource(R.color.textLessFocus),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
