/*
 * Draws a share call-to-action whose look and behaviour switch on a single disabled flag. When
 * enabled, it shows a decorative banner image above a clickable button in the "on" colours. When
 * disabled, the banner and its spacer are dropped, and the button keeps its size but loses
 * clickable, so taps do nothing. The icon tint and the label colour come from the same resource
 * id, which keeps them matched in both states.
 */
package app.viewer.lastpage

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

@SuppressLint("ModifierParameter")
@Composable
fun ShareButton(
    disabled: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Dropping both the banner and its spacer when disabled shortens the column's content, so
        // the vertically centred button shifts position when the flag changes.
        if (!disabled) {
            Image(
                painter = painterResource(R.drawable.bg_viewer_last_page_share),
                modifier = Modifier.wrapContentSize(),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Both branches keep 228 by 44 dp and a 4dp rounded background, so the button does not
        // resize between states. Only the enabled branch appends clickable, which is what makes
        // the disabled button inert.
        val buttonModifier = if (disabled) {
            Modifier
                .width(228.dp)
                .height(44.dp)
                .background(
                    color = colorResource(R.color.viewerLastPageButtonOffBg),
                    shape = RoundedCornerShape(4.dp)
                )
        } else {
            Modifier
                .width(228.dp)
                .height(44.dp)
                .background(
                    color = colorResource(R.color.viewerLastPageButtonOnBg),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable(onClick = onClick)
        }
        // One colour id drives both the icon tint and the label. The disabled state uses the
        // common default button text colour.
        val textColor = if (disabled) R.color.commonDefaultButtonText
            else R.color.viewerLastPageButtonOnText
        Row(
            modifier = buttonModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ColorFilter.tint recolours the drawable with textColor, so the icon's own colours
            // are replaced in both states.
            Image(
                painter = painterResource(R.drawable.icon_viewer_share_blue),
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(textColor)),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            StyledText(
                text = stringResource(R.string.viewer_text_share),
                modifier = Modifier,
                color = colorResource(textColor),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Preview
@Composable
fun ShareButtonOnPreview() {
    ShareButton(
        onClick = {},
        disabled = false
    )
}

@Preview
@Composable
fun ShareButtonOffPreview() {
    ShareButton(
        onClick = {},
        disabled = true
    )
}
