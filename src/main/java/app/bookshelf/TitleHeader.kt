/*
 * Draws the title header: the title name in bold at 14sp, a 2dp gap, then the author in bold at
 * 12sp, stacked on the common default background with 16dp of padding.
 */
package app.bookshelf

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

@Composable
fun TitleHeader(titleName: String, authorText: String, modifier: Modifier) {
    // Background comes before padding in the chain, so the colour also fills the 16dp padding
    // area, and fillMaxSize takes all the space the parent offers.
    Column(
        modifier = modifier
            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
            .fillMaxSize(1.0f)
            .padding(16.dp),
    ) {
        // Both texts are kept to one line and end in an ellipsis, so a long title never pushes the
        // author line down.
        StyledText(
            text = titleName,
            color = colorResource(R.color.titleDetailTitleName),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The spacer has no size of its own; its 2dp top padding is the whole gap.
        Spacer(modifier = Modifier.padding(top = 2.dp))
        StyledText(
            text = authorText,
            color = colorResource(R.color.defaultTextBlack),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
