/*
 * Draws a full-size rounded button with an icon, an 8dp gap and a bold label, all centered, with a
 * commonPointBg border over a commonDefaultBg background. isRecommend only chooses how taps reach
 * onClicked: the standard clickable with a ripple, or the imported noRippleClickable. Shape,
 * colors and content are the same in both branches.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import app.ui.modifier.noRippleClickable

import com.kodansha.kmanga.R

/**
 * id must be a drawable resource for painterResource. The caller's modifier comes first in both
 * chains, so it wraps the clip, the click area, the border and the background.
 */
@Composable
fun ReservationItem(
    isRecommend: Boolean,
    onClicked: () -> Unit,
    @DrawableRes id: Int,
    text: String,
    textSize: TextUnit,
    modifier: Modifier = Modifier,
    borderWidth: Dp = 1.dp,
) {
    if (isRecommend) {
        val shape = RoundedCornerShape(4.dp)
        // Clipping before clickable and background keeps both the ripple and the fill inside the
        // 4dp rounded corners. The interaction source is remembered so it survives recomposition.
        Box(
            modifier = modifier
                .fillMaxSize()
                .clip(shape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClicked
                )
                .border(borderWidth, colorResource(id = R.color.commonPointBg), shape = shape)
                .background(colorResource(id = R.color.commonDefaultBg)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // With a null contentDescription the icon has no spoken label, so accessibility
                // services read only the text.
                Image(painter = painterResource(id = id), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                // The text color and bold weight are fixed here; only the size comes from the
                // caller.
                StyledText(
                    text = text,
                    color = colorResource(id = R.color.commonPointText),
                    fontSize = textSize,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    } else {
        // This branch repeats the recommended layout exactly, except that clicks go through
        // noRippleClickable, which wraps onClicked in a lambda.
        val shape = RoundedCornerShape(4.dp)
        Box(
            modifier = modifier
                .fillMaxSize()
                .clip(shape)
                .noRippleClickable { onClicked() }
                .border(borderWidth, colorResource(id = R.color.commonPointBg), shape = shape)
                .background(colorResource(id = R.color.commonDefaultBg)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(painter = painterResource(id = id), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                StyledText(
                    text = text,
                    color = colorResource(id = R.color.commonPointText),
                    fontSize = textSize,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
