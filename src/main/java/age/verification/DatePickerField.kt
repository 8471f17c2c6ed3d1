/*
 * Draws a 40dp outlined row that looks like a dropdown, with the given text at the start and a
 * down arrow at the end. A tap invokes onClickedPicker with this field's unit, which lets one
 * callback serve several fields. isEnabled only changes the text colour; the row stays tappable
 * either way.
 */
package age.verification

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.comic.model.PeriodUnit
import app.ui.modifier.intervalClickable as clickable
import com.kodansha.kmanga.R

@Composable
fun DatePickerField(
    inputText: String,
    unit: PeriodUnit,
    isEnabled: Boolean,
    onClickedPicker: (PeriodUnit) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier
            .height(40.dp)
            .border(1.dp, colorResource(R.color.listSeparator), RoundedCornerShape(4.dp))
            .clickable { onClickedPicker.invoke(unit) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        val textColor =
            if (isEnabled) R.color.defaultTextBlack else R.color.defaultDisableTextBlack
        Text(
            text = inputText,
            color = colorResource(textColor),
            fontSize = 14.sp
        )
        // The weighted spacer takes all the leftover width, which keeps the arrow at the end edge
        // however short the text is.
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(R.drawable.icon_arrow_gray_down_10px), contentDescription = null)
        Spacer(modifier = Modifier.width(16.dp))
    }
}
