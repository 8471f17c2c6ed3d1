/*
 * Renders a centred block for a next comic: a bordered fixed-size thumbnail, a bold title limited
 * to two lines, and a 228dp-wide tappable button whose label comes from a string resource. Tapping
 * the button calls onClick with the constant 28 rather than a value taken from the parameters, so
 * every tap reports the same number. The title and the button share the 228dp width, so their
 * edges line up.
 */
package app.viewer.lastpage

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import app.ui.components.ThumbnailImage
import app.ui.components.TitleText
import com.kodansha.kmanga.R

@SuppressLint("ModifierParameter")
@Composable
fun LastPageNextComic(
    title: String,
    imageUrl: String,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize combined with centred arrangement and alignment places the three items in the
    // middle of whatever space the parent provides.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 120 by 180 dp size gives the cover a 2:3 shape. The 1dp rectangular border sits on
        // the edge of those same bounds, so it frames the image without enlarging it.
        ThumbnailImage(
            imageUrl = imageUrl,
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.commonThumbnailCoveringBorder),
                    shape = RectangleShape
                )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // maxLines = 2 limits how tall a long title can grow, so the button below stays at a
        // predictable distance from the thumbnail.
        TitleText(
            text = title,
            modifier = Modifier.width(228.dp),
            color = colorResource(R.color.defaultTextBlack),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(16.dp))
        // clickable comes after the width, height and background modifiers, so the whole 228 by 48
        // dp rounded box is the touch target. The constant 28 is passed on each tap whatever title
        // or imageUrl holds.
        Box(
            modifier = Modifier.width(228.dp)
                .height(48.dp)
                .background(
                    color = colorResource(R.color.commonDefaultButtonBg),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable{ onClick(28) },
            contentAlignment = Alignment.Center
        ) {
            StyledText(
                text = stringResource(R.string.viewer_last_page_comic_next_button),
                modifier = Modifier,
                color = colorResource(R.color.viewerLastPageReadButtonText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
fun LastPageNextComicPreview() {
    LastPageNextComic(
        "最新話",
        "www.yahoo.co.jp",
        ::println,
        modifier = Modifier
    )
}
