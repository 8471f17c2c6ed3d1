/*
 * Renders an episode's status as a small circular badge, choosing one of several composables from
 * the episode's badge code and its point, bonus and ticket-rental fields. EpisodeBadge is the only
 * function that reads Episode, and each badge composable receives just the values it displays plus
 * a modifier. Every badge draws a 46 dp circle with a themed background. Most of them centre a
 * column holding an icon, a spacer and bold text inside that circle.
 */
package app.ui.components

import app.ui.components.StyledText as BadgeText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.fontSizeOf
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import java.text.NumberFormat

/**
 * Branches on episode.badge. Any value other than 1 to 4 matches no case, so nothing is drawn and
 * the modifier goes unused. excludeTicketRental lets a caller force the purchase badge even when
 * ticket rental is enabled.
 */
@Composable
fun EpisodeBadge(
    episode: Episode,
    modifier: Modifier = Modifier,
    excludeTicketRental: Boolean = false
) {
    when {
        episode.badge == 1 -> {
            // Any non-zero ticketRentalEnabled counts as enabled. Example: with badge 1,
            // ticketRentalEnabled 1 and excludeTicketRental false, TicketBadge is shown. Setting
            // excludeTicketRental to true shows PurchaseBadge with episode.point instead.
            if (episode.ticketRentalEnabled != 0 && !excludeTicketRental) {
                TicketBadge(modifier)
            } else {
                PurchaseBadge(episode.point, modifier)
            }
        }
        episode.badge == 2 -> {
            // Only a positive bonus shows the point badge. Zero or a negative bonus falls back to
            // FreeBadge.
            if (episode.bonusPoint > 0) {
                PointBadge(episode.bonusPoint, modifier)
            } else {
                FreeBadge(modifier)
            }
        }
        episode.badge == 3 -> PurchasedBadge(modifier)
        episode.badge == 4 -> RentalBadge(modifier)
    }
}

@Composable
fun FreeBadge(modifier: Modifier) {
    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // coloured circle.
    Box(
        modifier = modifier
            .size(46.dp)
            .background(
                colorResource(R.color.episodeBadgeFreeBg),
                CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Here the column holds only text, with no icon or spacer, unlike the other badges.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            BadgeText(
                text = stringResource(R.string.common_badge_text_free),
                color = colorResource(R.color.episodeBadgeFreeText),
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun PointBadge(point: Int, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(46.dp)
            .background(
                colorResource(R.color.episodeBadgePointPresentBg),
                CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // With a null contentDescription the icon is treated as decorative by accessibility
            // services, and the text below carries the meaning.
            Image(painter = painterResource(R.drawable.icon_point_present), contentDescription = null)
            Spacer(modifier = Modifier.padding(top = 1.dp))
            // The string resource serves as a format pattern with point as its single argument,
            // formatted under the default locale.
            BadgeText(
                text = String.format(stringResource(R.string.episode_badge_point_present), point),
                color = colorResource(R.color.episodeBadgePointPresentText),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun PurchaseBadge(point: Int, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(46.dp)
            .background(
                colorResource(R.color.episodeBadgePurchaseBg),
                CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.icon_point_white), contentDescription = null)
            Spacer(modifier = Modifier.padding(top = 1.dp))
            // NumberFormat.getNumberInstance uses the default locale, so digit grouping follows
            // it. For example, 1200 becomes "1,200" under an English locale. A new formatter is
            // obtained on every recomposition.
            BadgeText(
                text = NumberFormat.getNumberInstance().format(point),
                color = colorResource(R.color.episodeBadgePurchaseText),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun PurchasedBadge(modifier: Modifier) {
    Box(
        modifier = modifier
            .size(46.dp)
            .background(
                colorResource(R.color.episodeBadgePurchasedBg),
                CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.icon_point_green), contentDescription = null)
            Spacer(modifier = Modifier.padding(top = 4.dp))
            // Text size comes from fontSizeOf(8) rather than the fixed 8.sp used by FreeBadge and
            // TicketBadge.
            BadgeText(
                text = stringResource(R.string.common_badge_purchased),
                color = colorResource(R.color.episodeBadgePurchasedTextGreen),
                fontSize = fontSizeOf(8),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun RentalBadge(modifier: Modifier) {
    // Unlike the other badges, the caller's modifier is applied to an outer column, and the circle
    // starts from a fresh Modifier. Size or background set by the caller therefore wraps the 46 dp
    // circle instead of replacing it.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(46.dp)
                .background(
                    colorResource(R.color.episodeBadgeRentedBg),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(R.drawable.icon_rental_ticket), contentDescription = null)
                // This gap is 7 dp, compared with 4 dp in PurchasedBadge and 1 dp in the point and
                // purchase badges.
                Spacer(modifier = Modifier.padding(top = 7.dp))
                BadgeText(
                    text = stringResource(R.string.common_badge_renting),
                    color = colorResource(R.color.episodeBadgeRentedText),
                    fontSize = fontSizeOf(8),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
fun TicketBadge(modifier: Modifier) {
    Box(
        modifier = modifier
            .size(46.dp)
            .background(
                colorResource(R.color.episodeBadgeTicketUsableBg),
                CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Like PurchaseBadge, this uses a white icon on the coloured circle, with no content
            // description.
            Image(painter = painterResource(R.drawable.icon_ticket_white_small), contentDescription = null)
            Spacer(modifier = Modifier.padding(top = 7.dp))
            BadgeText(
                text = stringResource(R.string.common_badge_text_free),
                color = colorResource(R.color.episodeBadgeTicketUsableText),
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
