/*
 * Renders Material Text whose font size comes from an integer held in Compose state, starting at
 * count. The state is remembered per text, so a new string resets the size to count, while
 * recompositions with the same text keep any value written since. A ViewerActionHandler is built
 * from limit, that state and the constant 2, and it is invoked with every TextLayoutResult. Any
 * write to the state triggers recomposition with the new size.
 */
package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.navigation.ViewerActionHandler
import app.ui.theme.fontSizeOf as textUnitOf

// Text whose font size is held in state; the layout callback receives that state.
@Composable
fun StatefulText(
    text: String,
    count: Int,
    limit: Int,
    modifier: Modifier = Modifier,
    color: Color,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight?,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = MaterialTheme.typography.body1.letterSpacing,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    softWrap: Boolean = true,
    style: TextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
) {
    // Keyed on text only, so changing count while the text stays the same does not reset the size.
    val sizeState = remember(text) {
        mutableIntStateOf(count)
    }
    // The state is read during composition, so this composable runs again whenever the int value
    // changes.
    val fontSize = textUnitOf(sizeState.intValue)
    // Rebuilt when the state object or limit changes, so after a text change the handler holds the
    // new state object rather than the old one.
    val onTextLayout = remember(sizeState, limit) {
        ViewerActionHandler(limit, sizeState, 2)
    }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = { onTextLayout(it) },
        style = style
    )
}
