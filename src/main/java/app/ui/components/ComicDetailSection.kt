/*
 * Draws one volume entry of a comic detail list with Jetpack Compose. It is a fixed-height row
 * with a cover thumbnail on the left. On the right is a box that stacks text attributes at its
 * top-start corner and an action badge area at its bottom-end corner, and a divider follows the
 * row. renderVolumeCard reads every shown value from a single ComicDetail plus the caller's flags,
 * and passes the bottom action control to renderBadge. Both functions branch on the integer
 * comicDetail.badge, so the text column and the badge row must stay consistent for each value.
 * Click handlers are lambdas that receive the same ComicDetail, and the nullable ones are called
 * with ?.invoke, so a null handler makes the tap do nothing.
 */
package app.ui.components

import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.model.BundleFactory
import app.imageload.DateUtility
import app.mage.util.MageUtils as MageUtil
import app.ui.theme.fontSizeOf as scaledFontSize
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Renders the bottom action row as two equal-weight slots separated by 8dp. For badge values 1 to
 * 5 the right slot holds the badge, and the left slot holds a trial-reading badge or stays blank.
 * With a 200dp-wide row each slot gets (200 - 8) / 2 = 96dp. A badge value outside 1..5 matches no
 * branch and leaves the row empty. Every badge here is 36dp tall, and all of them except the two
 * reservation controls receive showPrice.
 */
@Composable
fun renderBadge(
    comicDetail: ComicDetail,
    showPrice: Boolean,
    hidden: Boolean,
    modifier: Modifier = Modifier,
    trialReadingAction: ((ComicDetail) -> Unit)?,
    pointBadgeAction: (ComicDetail) -> Unit,
    reservationAction: ((ComicDetail) -> Unit)?
) {
    // fillMaxWidth(1f) makes the weights split the full width offered by the parent column rather
    // than the width of the content.
    Row(
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        // Each branch emits exactly two weighted children with an 8dp spacer between them, which
        // keeps the right-hand badge at the same x position whichever case is chosen.
        when (comicDetail.badge) {
            1 -> {
                // The trial badge appears only when isTrialReading equals 1 and hidden is false.
                // Any other isTrialReading value, or hidden set to true, falls through to the
                // blank spacer. The run block only executes its lambda.
                if (comicDetail.isTrialReading == 1 && ! hidden) run {
                    TrialReadingBadge(
                        trialReadingText = stringResource(R.string.volume_trial_reading),
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        action = { trialReadingAction?.invoke(comicDetail) },
                        showPrice = showPrice,
                        fontSize = 12.sp
                    )
                } else {
                    // This blank weighted spacer holds the left slot, so the point badge stays in
                    // the right slot instead of stretching across the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Receives both the base point and the discount point, and PointBadge decides how
                // to show them. Tapping it calls pointBadgeAction with this comicDetail.
                PointBadge(
                    basePoint = comicDetail.point,
                    salePoint = comicDetail.discountPoint,
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    showPrice = showPrice,
                    action = { pointBadgeAction(comicDetail) }
                )
            }
            // The free case uses the same pointBadgeAction as the point case, so a handler that
            // needs to tell them apart must read comicDetail.badge.
            2 -> {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(8.dp))
                // enabled is the constant true, so this call never renders the free badge
                // disabled.
                FreeBadge(
                    freeText = stringResource(R.string.common_badge_text_free),
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    action = { pointBadgeAction(comicDetail) },
                    fontSize = 12.sp,
                    showPrice = showPrice,
                    enabled = true
                )
            }
            3 -> {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(8.dp))
                // Also routed to pointBadgeAction, since this signature has no separate callback
                // for purchased volumes.
                PurchasedBadge(
                    purchasedText = stringResource(R.string.volume_purchased),
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    action = { pointBadgeAction(comicDetail) },
                    fontSize = 12.sp,
                    showPrice = showPrice
                )
            }
            4 -> {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(8.dp))
                // Availability is recomputed from comicDetail through
                // MageUtil.isReservationAvailable on every composition, and the button is drawn on
                // a transparent background. A null reservationAction makes the tap a no-op.
                ReservationButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    action = { reservationAction?.invoke(comicDetail) },
                    isReservationAvailable = MageUtil.isReservationAvailable(comicDetail),
                    backgroundColor = Color.Transparent
                )
            }
            5 -> {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(8.dp))
                // Uses the same availability check and the same reservationAction as case 4, so
                // the reserved badge is tappable with the same handler.
                ReservedBadge(
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    action = { reservationAction?.invoke(comicDetail) },
                    isReservationAvailable = MageUtil.isReservationAvailable(comicDetail)
                )
            }
        }
    }
}

/**
 * Builds the full card from the caller's inputs. isViewed switches the row to dimmed colors,
 * isOutside is passed as the thumbnail's showLabel, and hidden and showPrice go to renderBadge.
 * Only pointBadgeAction is required; the trial and reservation callbacks default to null, so those
 * taps do nothing unless a handler is provided.
 */
@Composable
fun renderVolumeCard(
    comicDetail: ComicDetail,
    isOutside: Boolean,
    isViewed: Boolean,
    hidden: Boolean,
    modifier: Modifier = Modifier,
    trialReadingAction: ((ComicDetail) -> Unit)? = null,
    pointBadgeAction: (ComicDetail) -> Unit,
    reservationAction: ((ComicDetail) -> Unit)? = null,
    showPrice: Boolean = true
) {
    // The root column stacks the content row above the divider.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // thumbnail, and volume name
        Row(
            modifier = Modifier
                .height(132.dp)
                .background(color = if (isViewed) colorResource(id = R.color.viewed_episode_bg) else colorResource(
                    id = R.color.commonDefaultBg
                ))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 108dp thumbnail height equals the row's 132dp height minus 12dp of vertical
            // padding on each side (132 - 24 = 108), so the cover fills the row's inner height.
            // The Size(72, 108) argument uses the same numbers as the 72 by 108 dp modifier.
            episodeThumbnail(
                size = Size(72, 108),
                thumbnailUrlString = comicDetail.coverImageUrl,
                showLabel = isOutside,
                modifier = Modifier
                    .width(72.dp)
                    .height(108.dp)
            )

            // Leaves a 12dp gap between the cover and the text box.
            Spacer(modifier = Modifier.width(12.dp))

            // fillMaxSize gives the box the remaining width and the full inner height. That lets
            // the badge column sit at the bottom-end corner while the text column sits at the
            // top-start. The two columns are drawn over each other in the same box, not stacked,
            // so tall text content can reach into the badge area.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxSize()
            ) {
                // volumeText and volumeAttributes are aligned to the top start
                Column(
                    modifier = Modifier.align(Alignment.TopStart),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is limited to one line and turns from black to gray when isViewed
                    // is true.
                    TitleText(
                        text = comicDetail.comicName,
                        color = if (isViewed) colorResource(id = R.color.volumeTextGray)
                        else colorResource(id = R.color.defaultTextBlack),
                        fontSize = scaledFontSize(12),
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )

                    val bonusOutlineText = comicDetail.bonusOutlineText
                    // A null or empty bonusOutlineText skips the whole chip, including its 4dp
                    // spacer, so no gap is left behind.
                    if (bonusOutlineText != null && bonusOutlineText.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        // Clipping before the background gives the chip 2dp rounded corners, and
                        // padding after the background places the 4dp inset inside the colored
                        // area.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(color = colorResource(id = R.color.commonUnderLayerBg))
                                .padding(4.dp)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // When isViewed is true the icon is tinted the same gray as the
                                // text; otherwise it keeps its own colors.
                                Image(
                                    painter = painterResource(R.drawable.icon_shine_black_10px),
                                    contentDescription = null,
                                    colorFilter = if (isViewed) ColorFilter.tint(
                                        color = colorResource(
                                            id = R.color.volumeTextGray
                                        )
                                    ) else null
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                // Long bonus text is cut to one line and ends with an ellipsis.
                                StyledText(
                                    bonusOutlineText,
                                    color = if (isViewed) colorResource(id = R.color.volumeTextGray)
                                    else colorResource(id = R.color.defaultTextBlack),
                                    fontSize = scaledFontSize(11),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }

                    // check if reservationStatus and if 2 show the warning outside of the hours.
                    comicDetail.reservationStatus?.let { status ->
                        if (status == 2) {
                            // Only a non-null reservationStatus equal to 2 adds this warning; null
                            // or any other value shows nothing.
                            Spacer(
                                modifier = Modifier.height(6.dp)
                            )
                            StyledText(
                                text = stringResource(R.string.volume_outside_reservation_hours),
                                color = colorResource(id = R.color.comicOutSideReservationTimeText),
                                fontSize = scaledFontSize(10)
                            )
                        }
                    }

                    // check for Schedule Date and if not null then show it on the screen
                    val scheduleTime = DateUtility.convertDateFormat(
                        comicDetail.startTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "M/d"
                    )

                    // The conversion turns startTime from the "yyyy-MM-dd HH:mm:ss" pattern into
                    // an "M/d" month/day string. A null result skips both the 8dp spacer and the
                    // schedule text.
                    scheduleTime?.let { time ->
                        Spacer(
                            modifier = Modifier.height(8.dp)
                        )

                        // The localized format string receives the converted month/day text as its
                        // only argument.
                        StyledText(
                            text = String.format(
                                stringResource(R.string.volume_schedule_date_format),
                                time
                            ),
                            color = colorResource(id = R.color.textLessFocus),
                            fontSize = scaledFontSize(10)
                        )
                    }

                    // check for reservation badge and show the reserved text if present
                    when (comicDetail.badge) {
                        // The reserved label directly follows the schedule date, with no spacer of
                        // its own.
                        5 -> {
                            StyledText(
                                text = stringResource(R.string.volume_reserved),
                                color = colorResource(id = R.color.commonPointBg),
                                fontSize = scaledFontSize(10)
                            )
                        }
                        // The point line appears only when badge is 4, reservation is available
                        // and reservationPoint is non-null. If any of these conditions fails,
                        // nothing is drawn here.
                        4 -> {
                                // check if reservationAvailable is true and show the reservation point
                                if (MageUtil.isReservationAvailable(comicDetail)) {
                                    comicDetail.reservationPoint?.let { reservePoint ->
                                        Spacer(modifier = Modifier.height(6.dp))
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.drawable.icon_point_green_12px),
                                                contentDescription = null
                                            )
                                            Spacer(modifier = Modifier.width(2.dp))
                                            // The point is converted to Int, formatted by
                                            // DateUtility.formatInteger, and inserted into the
                                            // localized point-value string, shown bold in the
                                            // commonPointBg color.
                                            StyledText(
                                                String.format(
                                                    stringResource(R.string.common_point_value),
                                                    DateUtility.formatInteger(
                                                        reservePoint.toInt()
                                                    )
                                                ),
                                                color = colorResource(id = R.color.commonPointBg),
                                                fontWeight = FontWeight.Bold,
                                                fontSize = scaledFontSize(12)
                                            )
                                        }
                                    }
                            }
                        }
                        else -> {}
                    }
                }// end volume name and attributes column

                // Badges aligned to the bottom end
                Column(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Any badge value other than 4 shows the plain campaign text, while 4 shows
                    // the reservation campaign text instead. Both branches end with the same
                    // renderBadge call.
                    if (comicDetail.badge != 4) {
                        Spacer(modifier = Modifier.weight(1f))

                        // check if comicDetail Campaign text is not null then show campaign badges
                        if (comicDetail.badge != 3 && comicDetail.campaignText?.isNotEmpty() == true) {
                            // The campaign badge is skipped when badge is 3 or campaignText is
                            // null or empty. Comparing with true turns the null result of the safe
                            // call into false.
                            Row(
                                modifier = Modifier.fillMaxWidth(fraction = 1f),
                                verticalAlignment = Alignment.Top
                            ) {

                                // This spacer pair mirrors the one in renderBadge (weight 1 plus
                                // 8dp), so the campaign badge sits exactly above the right badge
                                // slot.
                                Spacer(modifier = Modifier.weight(1f))
                                Spacer(modifier = Modifier.width(8.dp))
                                // The 1dp downward offset moves the badge closer to the row below
                                // when drawn, without changing the measured layout.
                                TextBadge(
                                    badgeText = comicDetail.campaignText ?: "",
                                    modifier = Modifier
                                        .weight(1f)
                                        .offset(y = 1.dp)
                                )
                            }
                        }
                        // hidden, showPrice and the three callbacks are passed through unchanged.
                        renderBadge(
                            comicDetail = comicDetail,
                            showPrice = showPrice,
                            hidden = hidden,
                            trialReadingAction = trialReadingAction,
                            pointBadgeAction = pointBadgeAction,
                            reservationAction = reservationAction
                        )
                    } else {
                        // In this branch badge is 4, and the reservation campaign text appears
                        // only when reservation is available and the text is non-empty. Otherwise
                        // the column holds just the badge row.
                        if (MageUtil.isReservationAvailable(comicDetail)) {
                            if (comicDetail.reservationCampaignText?.isNotEmpty() == true) {
                                // check if comicDetail Reservation Campaign is not null then show campaign badges
                                Row(
                                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                                    verticalAlignment = Alignment.Top
                                ) {

                                    Spacer(modifier = Modifier.weight(1f))
                                    Spacer(modifier = Modifier.width(8.dp))  // 왼쪽 여백
                                    TextBadge(
                                        badgeText = comicDetail.reservationCampaignText ?: "",
                                        modifier = Modifier
                                            .weight(1f)
                                            .offset(y = 1.dp)
                                    )
                                }
                            }
                        }
                        // This is the same call as in the other branch; because badge is 4 here,
                        // renderBadge draws the ReservationButton.
                        renderBadge(
                            comicDetail = comicDetail,
                            showPrice = showPrice,
                            hidden = hidden,
                            trialReadingAction = trialReadingAction,
                            pointBadgeAction = pointBadgeAction,
                            reservationAction = reservationAction
                        )
                    }
                }
            }// end volumeTextBox
        }// end Row for thumbnail and volume name

        // Bottom Divider
        Divider()
    }// end root Column
}
