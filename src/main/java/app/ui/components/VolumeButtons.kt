package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import java.text.NumberFormat

// The buttons of a volume's action row (volume detail): 4 dp rounded, either filled with the
// primary colour (buy, free, reserve) or outlined in it (trial, purchased, cancel reservation).

@Composable
internal fun VolumeButton(
    onClick: () -> Unit,
    modifier: Modifier,
    filled: Boolean,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    val primary = colorResource(R.color.colorPrimary)
    Box(
        modifier = modifier
            .clip(shape)
            .border(1.dp, primary, shape)
            .background(if (filled) primary else colorResource(R.color.commonDefaultBg))
            .alpha(if (enabled) 1f else 0.4f)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
internal fun ButtonLabel(text: String, filled: Boolean, fontSize: TextUnit, modifier: Modifier = Modifier, decoration: TextDecoration? = null) {
    StyledText(
        text = text,
        modifier = modifier,
        color = if (filled) Color.White else colorResource(R.color.colorPrimary),
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textDecoration = decoration,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}

/** The trial reading link. */
@Composable
fun trialLink(label: String, onClick: () -> Any, modifier: Modifier, fontSize: TextUnit) {
    VolumeButton({ onClick() }, modifier, filled = false) { ButtonLabel(label, false, fontSize) }
}

/** The buy button at a discount: the point icon, the [points] to pay and the regular price [count] struck out. */
@Composable
fun pointButton(count: Int, points: Int, onClick: () -> Unit, modifier: Modifier, @DrawableRes iconRes: Int, fontSize: TextUnit) {
    VolumeButton(onClick, modifier, filled = true) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(Modifier.width(4.dp))
            ButtonLabel(NumberFormat.getNumberInstance().format(points), true, fontSize)
            Spacer(Modifier.width(4.dp))
            ButtonLabel(NumberFormat.getNumberInstance().format(count), true, fontSize, decoration = TextDecoration.LineThrough)
        }
    }
}

/** The buy button at the regular price [value]. */
@Composable
fun numberLabel(value: String, onClick: () -> Unit, modifier: Modifier, fontSize: TextUnit) {
    VolumeButton(onClick, modifier, filled = true) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.icon_point_white_20px), contentDescription = null)
            Spacer(Modifier.width(4.dp))
            ButtonLabel(value, true, fontSize)
        }
    }
}

/** The read button of a free volume, labelled [text]. */
@Composable
fun badge(text: String, onClick: () -> Unit, modifier: Modifier, fontSize: TextUnit) {
    VolumeButton(onClick, modifier, filled = true) { ButtonLabel(text, true, fontSize) }
}

/** The read button of a purchased volume, labelled [label]. */
@Composable
fun statusButton(label: String, onClick: () -> Unit, modifier: Modifier, fontSize: TextUnit) {
    VolumeButton(onClick, modifier, filled = false) { ButtonLabel(label, false, fontSize) }
}

/**
 * The reserve button with the reservation price [text]; [iconRes], when given, goes before the
 * text, [iconSpacing] dp apart.
 */
@Composable
fun numberText(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    @DrawableRes iconRes: Int?,
    iconSpacing: Int,
    fontSize: TextUnit,
) {
    VolumeButton(onClick, modifier, filled = true, enabled = enabled) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (iconRes != null) {
                Image(painter = painterResource(iconRes), contentDescription = null)
                Spacer(Modifier.width(iconSpacing.dp))
            }
            ButtonLabel(text, true, fontSize)
        }
    }
}

/** The cancel link of a reserved volume, [xPadding] dp in from the sides. */
@Composable
fun iconLink(onClick: () -> Unit, enabled: Boolean, modifier: Modifier, xPadding: Int) {
    VolumeButton(onClick, modifier, filled = false, enabled = enabled) {
        ButtonLabel(
            stringResource(R.string.volume_reservation_cancel),
            false,
            TextUnit.Unspecified,
            Modifier.padding(horizontal = xPadding.dp),
        )
    }
}
