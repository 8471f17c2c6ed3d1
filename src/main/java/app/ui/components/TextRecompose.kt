package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

@Composable
fun TextRecompose(
    text: String,
    modifier: Modifier,
    fontSize: TextUnit,
    letterSpacing: Color,
    fontWeight: FontWeight,
    alignment: TextAlign,
    ellipsizeMaxLines: Int,
    keyboardAction: Char,
    maxLines: Int,
) {
    // Forwards to TitleText. The letterSpacing argument becomes its colour; TitleText always ends
    // an overflowing line in an ellipsis, so ellipsizeMaxLines and keyboardAction have no part
    // there.
    TitleText(
        text = text,
        modifier = modifier,
        fontSize = fontSize,
        color = letterSpacing,
        fontWeight = fontWeight,
        textAlign = alignment,
        maxLines = maxLines,
    )
}
