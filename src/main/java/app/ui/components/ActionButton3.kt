/*
 * Renders a full-size button whose background, label layout, optional right-hand arrow and click
 * handling are chosen from flags. Two branches compose the same visual content. The not-enabled
 * branch attaches onClick through a ClickableModifier variant and returns early. The enabled
 * branch uses ClickableModifier.clickableRounded or a Compose clickable with a ripple. The
 * highlighted flag picks the background colour resource, and in the non-rounded enabled case it
 * also decides whether taps are accepted.
 */
package app.ui.components

import app.ui.components.StyledText as BadgeText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.modifier.ClickableModifier
import com.kodansha.kmanga.R

@Composable
fun ActionButton3(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    borderWidth: Float,
    borderColor: Long,
    rounded: Boolean,
    highlighted: Boolean,
    paddedText: Boolean,
    showArrow: Boolean,
    fontSize: TextUnit,
    highlightColorRes: Int,
    defaultColorRes: Int,
) {
    if (!enabled) {
        // The rounded variant also receives borderColor; the simple variant gets only the click
        // lambda.
        val clickBoxModifier = if (rounded) {
            ClickableModifier.clickableRoundedNoIndication(
                modifier = Modifier,
                borderColor = borderColor,
                onClick = { onClick() },
            )
        } else {
            ClickableModifier.clickableSimple(
                modifier = Modifier,
                onClick = { onClick() },
            )
        }

        // The click modifier comes first in the chain, so the clickable area covers the whole size
        // set by fillMaxSize. The background is painted over that same filled area with square
        // corners.
        Box(
            modifier = clickBoxModifier
                .fillMaxSize()
                .background(
                    if (highlighted) colorResource(highlightColorRes) else colorResource(defaultColorRes),
                    RectangleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Padded text gets 16dp on each side and is cut to one line with an ellipsis; unpadded
            // text falls back to BadgeText's own overflow and line defaults.
            if (paddedText) {
                BadgeText(
                    text = label,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.commonDefaultButtonText),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                BadgeText(
                    text = label,
                    color = colorResource(R.color.commonDefaultButtonText),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                )
            }

            // The arrow is pinned to the centre-right edge with an 8dp inset while the label stays
            // centred, and its null content description gives it nothing to announce.
            if (showArrow) {
                Image(
                    painter = painterResource(R.drawable.icon_arrow_white_right_14px),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
                )
            }
        }
        // Without this return, the enabled layout below would also be composed, stacking a second
        // Box.
        return
    }

    val clickBoxModifier = if (rounded) {
        ClickableModifier.clickableRounded(
            modifier = Modifier,
            borderColor = borderColor,
            onClick = { onClick() },
        )
    } else {
        // Because remember sits inside this branch, its slot exists only while rounded is false;
        // toggling rounded to true and back yields a fresh MutableInteractionSource.
        val interactionSource = remember { MutableInteractionSource() }
        // Here clickability follows highlighted rather than the enabled parameter. With
        // rounded=false and highlighted=false, the button shows defaultColorRes and ignores taps.
        // With highlighted=true, it shows highlightColorRes and ripples on tap.
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            enabled = highlighted,
            role = Role.Button,
            onClick = onClick,
        )
    }

    Box(
        modifier = clickBoxModifier
            .fillMaxSize()
            .background(
                if (highlighted) colorResource(highlightColorRes) else colorResource(defaultColorRes),
                RectangleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Text colour is commonDefaultButtonText in every case, so only the background reflects
        // highlighted.
        if (paddedText) {
            BadgeText(
                text = label,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(R.color.commonDefaultButtonText),
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        } else {
            BadgeText(
                text = label,
                color = colorResource(R.color.commonDefaultButtonText),
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
            )
        }

        // This mirrors the arrow overlay in the not-enabled branch; both must be edited together
        // to keep the two states alike.
        if (showArrow) {
            Image(
                painter = painterResource(R.drawable.icon_arrow_white_right_14px),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
            )
        }
    }
}
