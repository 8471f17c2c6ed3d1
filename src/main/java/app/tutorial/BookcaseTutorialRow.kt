/*
 * Draws a fixed 290 by 62 dp strip on the default background, with a favourite icon followed by
 * the bookcase tutorial message, both centred vertically.
 */
package app.tutorial

import app.ui.components.StyledText
import app.ui.theme.fontSizeOf

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

/**
 * Takes no parameters. Its size matches the balloon surface in FavoriteBookcaseTutorial, which
 * hosts it.
 */
@Composable
fun BookcaseTutorialRow() {
    Row(
        modifier = Modifier
            .size(290.dp, 62.dp)
            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
    ) {
        // One value serves as both the left inset and the icon's square size, so changing it moves
        // and resizes the icon together.
        val iconSize = 20.dp
        Spacer(modifier = Modifier.width(iconSize))
        Image(
            painter = painterResource(R.drawable.icon_favorite),
            contentDescription = null,
            modifier = Modifier.size(iconSize).align(Alignment.CenterVertically)
        )
        // This is the gap between the icon and the text, so the text starts 20 + 20 + 12 = 52 dp
        // from the left edge.
        Spacer(modifier = Modifier.width(12.dp))
        StyledText(
            text = stringResource(R.string.favorite_bookcase_tutorial_text),
            modifier = Modifier.align(Alignment.CenterVertically),
            fontSize = fontSizeOf(12),
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Start
        )
    }
}
