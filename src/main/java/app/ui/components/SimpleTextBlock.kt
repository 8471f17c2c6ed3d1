/*
 * Wraps StyledText for a single line of text and renames its inputs. The parameter fontSizePx is a
 * Color and supplies the text colour, while letterSpacingPx supplies the font size.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Single-line text that forwards its layout result to [action].
 */
@Composable
fun SimpleTextBlock(
    text: String,
    fontSizePx: Color,
    letterSpacingPx: TextUnit,
    fontWeight: FontWeight,
    align: TextAlign,
    action: (TextLayoutResult) -> Unit,
) {
    // Each layout result given to onTextLayout is handed straight to action. maxLines stays at 1
    // whatever the length of the text.
    StyledText(
        text = text,
        color = fontSizePx,
        fontSize = letterSpacingPx,
        fontWeight = fontWeight,
        textAlign = align,
        maxLines = 1,
        onTextLayout = { layoutResult -> action(layoutResult) },
    )
}
