package app.ui.components

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** One centred line of 12 sp bold text in the colour of a colour resource (point-back banners). */
@Composable
fun BodyText(text: String, @ColorRes textColorRes: Int, modifier: Modifier = Modifier) {
    StyledText(
        text = text,
        modifier = modifier,
        color = colorResource(textColorRes),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
