/*
 * Draws a full-size button showing the volume_reservation_cancel string as one bold, centered line
 * inside a 1dp rounded border over the default background. Taps go through the imported interval
 * click modifier and then call onClicked. textSize and the Int fontWeight are not used here and
 * are only passed on to StatefulText.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.modifier.intervalClickable as clickableWithInterval

import com.kodansha.kmanga.R

@Composable
fun CancelButton(
    onClicked: () -> Unit,
    textSize: Int,
    fontWeight: Int
) {
    // The 4dp corner radius is applied to the border outline only.
    val shape = RoundedCornerShape(4.dp)
    // fillMaxSize lets the enclosing layout set the button's size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(1.dp, colorResource(id = R.color.comicReservedButtonBorder), shape = shape)
            .clickableWithInterval { onClicked() }
            .background(colorResource(id = R.color.commonDefaultBg)),
        contentAlignment = Alignment.Center,
    ) {
        // Long labels are cut to one line with an ellipsis, and the 4dp horizontal padding keeps
        // the text off the border.
        StatefulText(
            stringResource(R.string.volume_reservation_cancel),
            textSize,
            fontWeight,
            Modifier.padding(horizontal = 4.dp),
            colorResource(id = R.color.comicReservedButtonText),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
