package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import java.text.NumberFormat

// The badges of a volume card (renderVolumeCard: the title's volume list and the bulk-buy list):
// the volume detail's action buttons (VolumeButtons.kt) at the card's size, and the campaign
// balloon drawn above them.

/** The trial reading button. */
@Composable
fun TrialReadingBadge(
    trialReadingText: String,
    modifier: Modifier,
    action: () -> Unit,
    showPrice: Boolean,
    fontSize: TextUnit,
) {
    // A trial has no price, so showPrice changes nothing here.
    trialLink(trialReadingText, action, modifier, fontSize)
}

/**
 * The buy button: the regular price [basePoint], or, with a positive [salePoint], the sale price
 * beside the regular one struck out. Without [showPrice] it keeps only the point icon.
 */
@Composable
fun PointBadge(
    basePoint: Int,
    salePoint: Int?,
    modifier: Modifier,
    showPrice: Boolean,
    action: () -> Unit,
    fontSize: TextUnit = 12.sp,
) {
    when {
        !showPrice -> numberLabel("", action, modifier, fontSize)
        salePoint != null && salePoint > 0 ->
            pointButton(basePoint, salePoint, action, modifier, R.drawable.icon_point_white_20px, fontSize)
        else -> numberLabel(NumberFormat.getNumberInstance().format(basePoint), action, modifier, fontSize)
    }
}

/** The read button of a free volume; a disabled one is dimmed and takes no taps. */
@Composable
fun FreeBadge(
    freeText: String,
    modifier: Modifier,
    action: () -> Unit,
    fontSize: TextUnit,
    showPrice: Boolean,
    enabled: Boolean,
) {
    // A free volume has no price, so showPrice changes nothing here.
    VolumeButton(action, modifier, filled = true, enabled = enabled) { ButtonLabel(freeText, true, fontSize) }
}

/** The read button of a purchased volume. */
@Composable
fun PurchasedBadge(
    purchasedText: String,
    modifier: Modifier,
    action: () -> Unit,
    fontSize: TextUnit,
    showPrice: Boolean,
) {
    // A purchased volume has no price to show, so showPrice changes nothing here.
    statusButton(purchasedText, action, modifier, fontSize)
}

/**
 * The reserve button of a volume open for reservation: outlined, on [backgroundColor], and dimmed
 * without taps while reservation is not available (outside the reservation hours).
 */
@Composable
fun ReservationButton(
    modifier: Modifier,
    action: () -> Unit,
    isReservationAvailable: Boolean,
    backgroundColor: Color,
) {
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = modifier
            .clip(shape)
            .border(1.dp, colorResource(R.color.colorPrimary), shape)
            .background(backgroundColor)
            .alpha(if (isReservationAvailable) 1f else 0.4f)
            .clickable(enabled = isReservationAvailable, onClick = action),
        contentAlignment = Alignment.Center,
    ) {
        ButtonLabel(stringResource(R.string.volume_reservation), false, 12.sp)
    }
}

/** The cancel link of a reserved volume, dimmed without taps while reservation is not available. */
@Composable
fun ReservedBadge(
    modifier: Modifier,
    action: () -> Unit,
    isReservationAvailable: Boolean,
) {
    iconLink(action, isReservationAvailable, modifier, 0)
}

/** The campaign text over a badge: one line in a balloon, cut with an ellipsis. */
@Composable
fun TextBadge(
    badgeText: String,
    modifier: Modifier,
) {
    noticeBalloon(badgeText, modifier, ellipsize = true, maxLines = 1)
}
