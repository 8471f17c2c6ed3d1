/*
 * Lays the text and an arrow out in one row, centred on the vertical axis, with a 4 dp gap between
 * them.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R

/** A link text followed by a right arrow, shown where a row leads to another screen. */
@Composable
fun NavigateNextText(text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        StyledText(text, color = colorResource(R.color.textLessFocus), fontSize = 12.sp)
        Spacer(Modifier.width(4.dp))
        // A null contentDescription keeps the arrow out of accessibility, so a screen reader reads
        // only the text.
        Image(painter = painterResource(R.drawable.icon_arrow_gray_right_14px), contentDescription = null)
    }
}
