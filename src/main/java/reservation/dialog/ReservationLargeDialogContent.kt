/*
 * Builds the body of the large reservation dialog for one comic from a ComicReservationDialogData:
 * cover, title, author, start date, notes, an optional campaign balloon, the purchase button, an
 * optional point-back note, the account's points and an attention section. The class is itself a
 * composable function type, so an instance can be handed over wherever composable content is
 * expected, and invoke draws it. The state it works with comes in through the constructor. A
 * purchase tap passes the same data object back through onItemClick, and a tap on the footer calls
 * onCloseAction.
 */
package reservation.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.imageload.DateUtility
import app.ui.components.noticeBalloon
import app.ui.components.StyledText
import app.ui.components.TitleText
import app.ui.components.ActionButton2 as purchaseButton
import app.ui.modifier.intervalClickable as appClickable
import app.ui.theme.fontSizeOf as fontSize
import coil.compose.AsyncImage
import com.kodansha.kmanga.R
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * 予約ダイアログのコンテンツ (Compose)
 */
internal class ReservationLargeDialogContent(
    private val width: Int,
    private val scrollState: ScrollState,
    private val onCloseAction: () -> Unit,
    private val data: ComicReservationDialogData,
    private val onItemClick: (ComicReservationDialogData) -> Unit
) : @Composable () -> Unit {
    /**
     * Overriding invoke with the Composable annotation is what lets the instance serve as
     * composable content.
     */
    @Composable
    override fun invoke() {
        // The outer column stacks the scrolling body above a fixed footer, so the footer stays
        // visible however long the body grows.
        Column {
            // The weight of 1 lets the body take only the height left after the footer's divider
            // and 52 dp surface are measured. Padding comes after verticalScroll, so the insets
            // scroll along with the content.
            Column(
                Modifier.width(width.dp)
                    .verticalScroll(scrollState)
                    .padding(start = 24.dp, top = 20.dp, end = 24.dp)
                    .weight(1F)
            ) {
                Row {
                    // The cover sits in a fixed 87 by 130 dp box. With Crop scaling, an image of
                    // another aspect ratio is cut to fill that area.
                    Box(Modifier.width(87.dp).height(130.dp), contentAlignment = Alignment.Center) {
                        // contentDescription is null, so accessibility services treat the cover as
                        // decorative.
                        AsyncImage(
                            model = data.coverImageUrl,
                            modifier = Modifier.border(
                                1.dp,
                                colorResource(R.color.commonThumbnailCoveringBorder),
                                RectangleShape
                            ),
                            contentScale = ContentScale.Crop,
                            contentDescription = null
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    Column {
                        TitleText(
                            text = data.comicName,
                            fontSize = fontSize(12),
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.height(6.dp))
                        StyledText(
                            text = data.authorText,
                            fontSize = fontSize(10),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Spacer(Modifier.height(12.dp))
                        // Reformats the start time from a full date-time pattern to month/day with
                        // no leading zeros. A value that does not match the input pattern yields a
                        // null here.
                        val startDate = DateUtility.convertDateFormat(
                            data.startTime,
                            "yyyy-MM-dd HH:mm:ss",
                            "M/d"
                        )
                        // When the conversion returned null, the schedule label is still shown,
                        // filled with an empty string in place of the date.
                        StyledText(
                            text = stringResource(
                                id = R.string.volume_schedule_date_format,
                                startDate ?: ""
                            ),
                            fontSize = fontSize(10),
                            color = colorResource(R.color.reservationListItemStartTimeText)
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // These two fixed notes are the same for every comic. Only the data-driven parts
                // above and below them change.
                StyledText(
                    text = stringResource(R.string.dialog_reservation_comic_consideration_text1),
                    color = colorResource(R.color.reservationComicDialogConsiderationText),
                    fontSize = fontSize(11)
                )
                Spacer(Modifier.height(12.dp))
                StyledText(
                    text = stringResource(R.string.dialog_reservation_comic_consideration_text2),
                    color = colorResource(R.color.reservationComicDialogConsiderationText),
                    fontSize = fontSize(11)
                )
                Spacer(Modifier.height(24.dp))

                // The balloon appears only when campaignText is non-null and has at least one
                // non-whitespace character. A null, empty or blank text adds nothing. align works
                // here because this lambda runs in the column's scope.
                data.campaignText?.let { campaignText ->
                    if (campaignText.isNotBlank()) {
                        noticeBalloon(
                            balloonText = campaignText,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                }

                // 購入ボタン
                purchaseButton(
                    text = DateUtility.formatInteger(data.point),
                    onClick = { onItemClick(data) },
                    modifier = Modifier.fillMaxWidth().height(48.dp)
                )

                // This 8 dp gap always follows the button. The optional block below adds its own
                // 24 dp gap only when it is shown.
                Spacer(Modifier.height(8.dp))
                data.pointBack?.let { pointBack ->
                    if (pointBack > 0) {
                        StyledText(
                            text = stringResource(id = R.string.dialog_reservation_comic_pontback_description),
                            color = colorResource(R.color.textLessFocus),
                            fontSize = fontSize(11)
                        )
                        Spacer(Modifier.height(24.dp))
                    }
                }

                // The resource string serves as a format pattern and is filled with the formatted
                // accountPoint through String.format.
                StyledText(
                    text = String.format(
                        stringResource(R.string.purchase_dialog_episode_own_points),
                        DateUtility.formatInteger(data.accountPoint)
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.textLessFocus),
                    fontSize = fontSize(12),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(24.dp))

                // The divider separates the purchase area from the attention heading and
                // description that follow.
                Divider()
                Spacer(Modifier.height(24.dp))
                StyledText(
                    text = stringResource(R.string.dialog_reservation_comic_attention_text),
                    color = colorResource(R.color.defaultTextBlack),
                    fontSize = fontSize(12),
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(12.dp))
                StyledText(
                    text = stringResource(R.string.dialog_reservation_comic_attention_description),
                    color = colorResource(R.color.textLessFocus),
                    fontSize = fontSize(11)
                )
                Spacer(Modifier.height(24.dp))
            }

            // フッター
            Divider()
            // The footer is a full-width, 52 dp surface with empty content. Its only behavior is
            // the click attached through appClickable, which closes the dialog through
            // onCloseAction.
            Surface(
                modifier = Modifier.fillMaxWidth().height(52.dp).appClickable(onClick = { onCloseAction() }),
                content = {}
            )
        }
    }
}
