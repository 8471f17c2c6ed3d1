/*
 * Draws a titled section: a coloured top rule, then a header row with an icon, a one-line title
 * and an optional clickable link on the right. Below that come a divider, an optional level pill
 * and the caller's content. Whether the link appears depends only on onClickButton; button only
 * supplies its label.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.modifier.intervalClickable as linkClickable
import app.ui.theme.fontSizeOf as textSizeOf
import com.kodansha.kmanga.R

@Composable
fun TopBlock(
    content: @Composable () -> Unit,
    headerText: String,
    modifier: Modifier = Modifier,
    @DrawableRes imageId: Int = R.drawable.icon_editors,
    button: String? = null,
    onClickButton: (() -> Unit)? = null,
    level: String? = null
) {
    // The caller's modifier comes first in the chain, so any padding it carries sits outside this
    // background.
    Column(
        modifier = modifier.background(color = colorResource(id = R.color.commonDefaultBg), shape = RectangleShape)
    ) {
        Divider(color = colorResource(id = R.color.topBlockDivider), modifier = Modifier.height(4.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 8.dp)
        ) {
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp),
            )
            // weight(1f) gives the title all the width left over after the icon and the right-hand
            // part, so a long title is cut with an ellipsis instead of pushing the link off the
            // row.
            StyledText(
                text = headerText,
                fontSize = textSizeOf(16),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(start = 8.dp, end = 16.dp).weight(1f),
            )
            // With a callback but a null button, the label becomes an empty string and only the
            // arrow shows.
            if (onClickButton != null) {
                Row (
                    modifier = Modifier
                        .linkClickable { onClickButton() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StyledText(
                        text = button ?: "",
                        fontSize = textSizeOf(12),
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.topBlockRightButtonText)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_arrow_blue_right_12px),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 8.dp, end = 14.dp),
                    )
                }
            } else {
                // Without a link, this spacer adds 16 dp at the row's right edge.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        Divider()
        // A null or empty level skips both the pill and its 16 dp top gap. After the null check,
        // level is smart-cast to String.
        if (level != null && level.isNotEmpty()) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // The pill fills the width between 16 dp side paddings at a fixed 26 dp height, with
            // its text centred.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(
                        color = colorResource(id = R.color.topBlockIntroBg),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .fillMaxWidth()
                    .height(26.dp),
                contentAlignment = Alignment.Center
            ) {
                StyledText(
                    text = level,
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = colorResource(id = R.color.topBlockIntroText),
                    fontSize = textSizeOf(12),
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The content is drawn last, below the divider and any pill, inside the same background.
        content()
    }
}
