/*
 * Builds a Compose dialog that asks the user to confirm a bulk purchase of episodes with points.
 * One Column stacks, in a fixed top-to-bottom order, a title summary, the user's point balance, an
 * optional time-limited offer, the episode count with its point-back status, and either a buy
 * button or a point-purchase button. EvdaNorDialog is the entry point and passes its arguments
 * down to the other composables. The ownPoints-versus-requiredPoints test is written separately in
 * three helpers, and all three treat equal values as enough points. The helpers keep no remembered
 * state, so every value comes from the caller on each recomposition.
 */
package app.episode.evdanor

import app.comic.model.PointStatus
import app.imageload.DateUtility
import app.ui.components.BodyText
import app.ui.components.NoticeBalloon
import app.ui.components.noticeBalloon
import app.ui.components.StyledText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.kodansha.kmanga.R
import java.text.NumberFormat

/**
 * Stateless: the caller owns the points, counts and offer strings and must pass new values to
 * change what is shown. The callbacks are only forwarded to buttons or to the Dialog.
 */
@Composable
fun EvdaNorDialog(
    thumbnailUrl: String,
    titleName: String,
    authorName: String,
    ownPoints: Int,
    pointBackText: String,
    requiredPoints: Int,
    evdaNorCount: Int,
    episodeCount: Int,
    offerText: String?,
    pointBackTimeText: String?,
    evdaNorPointBackStatus: PointStatus,
    onClickedEvdaNorEpisode: () -> Unit,
    onClickedPurchasePoint: () -> Unit,
    onClickedCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismissal from outside the content, such as a back press or a tap outside, goes through
    // onDismissRequest. The cancel button below uses onClickedCancel instead, so a caller that
    // wants both to close the dialog must handle both callbacks.
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                episodeSummary(
                    thumbnailUrl = thumbnailUrl,
                    titleName = titleName,
                    authorName = authorName
                )

                // ownPointsAndShortfall gets episodeCount as its pointBack value, so the
                // point-back row there appears only when episodeCount is above zero and the user
                // has enough points.
                ownPointsAndShortfall(
                    ownPoints = ownPoints,
                    requiredPoints = requiredPoints,
                    pointBack = episodeCount
                )

                // specialOfferText receives offerText rather than the pointBackText argument,
                // which is used further down by episodeCountAndPointBack; it draws nothing when
                // offerText is null.
                specialOfferText(
                    pointBackText = offerText,
                    pointBackTimeText = pointBackTimeText
                )

                // The count shown to the user is evdaNorCount, not episodeCount.
                episodeCountAndPointBack(
                    episodeCount = evdaNorCount,
                    ownPoints = ownPoints,
                    requiredPoints = requiredPoints,
                    pointBackText = pointBackText,
                    evdaNorPointBackStatus = evdaNorPointBackStatus
                )

                // Shows exactly one of two buttons, depending on whether ownPoints covers
                // requiredPoints.
                evdaNorButtons(
                    ownPoints = ownPoints,
                    requiredPoints = requiredPoints,
                    onClickedEvdaNorEpisode = onClickedEvdaNorEpisode,
                    onClickedPurchasePoint = onClickedPurchasePoint
                )

                // Padding is applied before height, so 28dp is the inner content height and 24dp
                // is added on every side, giving the button about 76dp of total height.
                TextButton(
                    onClick = onClickedCancel,
                    modifier = Modifier
                        .testTag("episode_bulk_buy_dialog_close_button_tag")
                        .fillMaxWidth()
                        .padding(24.dp)
                        .height(28.dp)
                ) {
                    Text(text = stringResource(R.string.bulk_buy_dialog_bady_cancel))
                }
            }
        }
    }
}

/**
 * Lays out a fixed-size thumbnail on the left, with the title and author on the right; each text
 * is cut to one line with an ellipsis.
 */
@Composable
fun episodeSummary(
    thumbnailUrl: String,
    titleName: String,
    authorName: String
) {
    Row(
        modifier = Modifier
            .padding(24.dp, 24.dp, 24.dp, 0.dp)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The background is painted with the rounded shape, clip then trims the image to the same
        // 4dp corners, and the border is drawn last so it sits on top of the image edge.
        Box(
            modifier = Modifier
                .background(
                    colorResource(R.color.commonThumbBg),
                    RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp))
                .border(
                    1.dp,
                    colorResource(R.color.commonThumbnailCoveringBorder),
                    RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // The image is sized at 90 by 60 dp whatever picture loads, and its null
            // contentDescription marks it as decorative for accessibility services.
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                alignment = Alignment.TopCenter,
                modifier = Modifier
                    .width(90.dp)
                    .height(60.dp)
                    .testTag("episode_bulk_buy_dialog_thumbnail_tag")
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .wrapContentWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            StyledText(
                text = titleName,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                color = colorResource(R.color.defaultTextBlack),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("episode_bulk_buy_dialog_title_name_tag")
            )

            Spacer(modifier = Modifier.height(2.dp))

            StyledText(
                text = authorName,
                fontWeight = FontWeight.Bold,
                fontSize = 10.sp,
                color = colorResource(R.color.dialogEpisodeBuySubText),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("episode_bulk_buy_dialog_author_name_tag")
            )
        }
    }
}

/**
 * Shows an optional point-back notice, the user's current balance, and, when the balance is too
 * low, how many points are missing.
 */
@Composable
fun ownPointsAndShortfall(
    ownPoints: Int,
    requiredPoints: Int,
    pointBack: Int
) {
    // Formats with the device's default locale, so 12345 may appear as "12,345" or "12.345"
    // depending on the region.
    fun formatPoints(points: Int): String =
        NumberFormat.getNumberInstance().format(points)

    Column(
        modifier = Modifier
            .padding(24.dp, 0.dp, 24.dp, 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // True only when the balance is strictly below the cost; equal values count as enough, so
        // 300 owned against 300 required shows no shortfall.
        val shortfall = ownPoints < requiredPoints
        // The point-back row needs both a positive count and enough points. For example, pointBack
        // 3 with 500 owned and 400 required shows it, while pointBack 0, or 300 owned, hides it.
        if (pointBack > 0 && !shortfall) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.commonPointBackBg),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(vertical = 8.dp)
            ) {
                BodyText(
                    text = stringResource(
                        R.string.bulk_buy_dialog_point_back_android,
                        formatPoints(pointBack)
                    ),
                    textColorRes = R.color.dialogEpisodeBuySubText,
                    modifier = Modifier
                        .testTag("episode_bulk_buy_dialog_point_back_detail_tag")
                )
            }
        }

        // The balance line is shown whichever branch above was taken.
        Spacer(modifier = Modifier.height(20.dp))
        StyledText(
            text = stringResource(
                R.string.purchase_dialog_episode_own_points,
                formatPoints(ownPoints)
            ),
            color = colorResource(R.color.dialogEpisodeBuySubText),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier
                .testTag("episode_bulk_buy_dialog_own_point_tag")
        )

        if (shortfall) {
            Spacer(modifier = Modifier.height(4.dp))
            // Shows the missing amount, for instance 300 required minus 120 owned gives 180; this
            // branch runs only when shortfall is true.
            StyledText(
                text = stringResource(
                    R.string.purchase_dialog_episode_shortfall_point_amount,
                    formatPoints(requiredPoints - ownPoints)
                ),
                color = colorResource(R.color.dialogPurchaseEpisodeShortfallItemAmountText),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier
                    .testTag("episode_bulk_buy_shortfall_point_tag")
            )
        }
    }
}

/**
 * Renders the limited-time offer as a notice balloon, adding how much time remains when an hour
 * count can be obtained from pointBackTimeText.
 */
@Composable
fun specialOfferText(
    pointBackText: String?,
    pointBackTimeText: String?
) {
    // With no offer text, nothing is composed at all, neither the padding nor the balloon.
    if (pointBackText == null) return

    // 残り時間取得に失敗した場合のテキスト
    val pointBackOfferText: String =
        DateUtility.hoursUntil(pointBackTimeText.orEmpty()).let { hoursUntil ->
            if (hoursUntil == null) {
                // When hoursUntil yields null, the offer text is shown as it is, with no time
                // part.
                pointBackText
            } else {
                // テキスト設定
                when {
                    // Whole days come from integer division, so 50 hours shows 2 days and 47 hours
                    // shows 1 day.
                    hoursUntil >= 24 -> {
                        String.format(
                            stringResource(R.string.point_sale_text_day_or_more),
                            pointBackText,
                            (hoursUntil / 24)
                        )
                    }
                    // Between 1 and 23 hours, the hour count itself is passed to the format
                    // string.
                    hoursUntil in 1..23 -> {
                        String.format(
                            stringResource(R.string.point_sale_text_hour_or_more),
                            pointBackText,
                            hoursUntil
                        )
                    }
                    else -> {
                        // Reached for zero or negative hours, since every positive value is caught
                        // by the two branches above.
                        String.format(
                            stringResource(R.string.point_sale_text_end_up_close),
                            pointBackText,
                            hoursUntil
                        )
                    }
                }
            }
        }
    // A blank result, such as a blank offer text with no hours found, skips the balloon.
    if (pointBackOfferText.isNotBlank()) {
        noticeBalloon(
            pointBackOfferText,
            Modifier
                .padding(horizontal = 24.dp)
                .testTag("episode_bulk_buy_dialog_special_offer_tag")
        )
    }
}

/**
 * Shows the episode count and, only when the user can afford the purchase, a point-back hint
 * chosen by evdaNorPointBackStatus; a 12dp gap comes before the buttons in every path.
 */
@Composable
fun episodeCountAndPointBack(
    episodeCount: Int,
    ownPoints: Int,
    requiredPoints: Int,
    pointBackText: String,
    evdaNorPointBackStatus: PointStatus
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        StyledText(
            text = stringResource(
                R.string.bulk_buy_dialog_confirm_episode_count,
                episodeCount
            ),
            color = colorResource(R.color.dialogEpisodeBuySubText),
            fontSize = 12.sp,
            maxLines = 1,
            modifier = Modifier
                .testTag("episode_bulk_buy_dialog_episode_count_tag")
        )

        // Uses the same affordability test as evdaNorButtons, so the point-back hints appear only
        // alongside the buy button, never with the point-purchase button.
        if (ownPoints >= requiredPoints) {
            when (evdaNorPointBackStatus) {
                // EMPTY and POINT_BACK add only a gap before the buttons.
                PointStatus.EMPTY -> {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // NOT_EXIST shows pointBackText as small plain text in its own color, between a
                // 4dp and a 12dp gap.
                PointStatus.NOT_EXIST -> {
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        text = pointBackText,
                        color = colorResource(R.color.evdaNorNoPointBack),
                        fontSize = 10.sp,
                        maxLines = 1,
                        modifier = Modifier
                            .testTag("episode_bulk_buy_dialog_no_point_back_tag")
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // NOT_REACHED shows pointBackText inside a balloon after the gap, with no spacer
                // after it.
                PointStatus.NOT_REACHED -> {
                    Spacer(modifier = Modifier.height(12.dp))
                    NoticeBalloon.showNoticeBalloon(
                        text = pointBackText,
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .testTag("episode_bulk_buy_dialog_point_back_balloon_tag"),
                    )
                }
                PointStatus.POINT_BACK -> {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                else -> {}
            }
        } else {
            // When points are short, only the gap is kept and the point-back status is ignored.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Picks between a buy button wired to onClickedEvdaNorEpisode and a point-purchase button wired to
 * onClickedPurchasePoint; only one of them is composed at a time.
 */
@Composable
fun evdaNorButtons(
    ownPoints: Int,
    requiredPoints: Int,
    onClickedEvdaNorEpisode: () -> Unit,
    onClickedPurchasePoint: () -> Unit
) {
    // Equal values take the buy branch, matching the shortfall test in ownPointsAndShortfall.
    if (requiredPoints <= ownPoints) {
        Button(
            onClick = onClickedEvdaNorEpisode,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp
                )
                .heightIn(min = 48.dp)
                .testTag("episode_bulk_buy_dialog_bulk_buy_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.dialogComicPurchasePointUseButtonBg),
                contentColor = colorResource(R.color.dialogComicPurchasePointButtonText)
            )
        ) {
            // The buy button uses a minimum height rather than a fixed one, so its two stacked
            // lines can make it taller than 48dp.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StyledText(
                    text = stringResource(R.string.bulk_buy_dialog_bulk_buy),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                // Shows the points the purchase will spend, formatted with the default locale like
                // the balance above.
                StyledText(
                    text = stringResource(
                        R.string.bulk_buy_dialog_use_point,
                        NumberFormat.getNumberInstance().format(requiredPoints)
                    ),
                    fontSize = 8.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        // Fixed at 48dp because it holds only a single label.
        Button(
            onClick = onClickedPurchasePoint,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp
                )
                .height(48.dp)
                .testTag("episode_bulk_buy_dialog_purchase_point_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.dialogComicPurchasePointButtonBg),
                contentColor = colorResource(R.color.dialogComicPurchasePointButtonText)
            )
        ) {
            Text(stringResource(R.string.comic_purchase_point))
        }
    }
}
