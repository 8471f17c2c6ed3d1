package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun TextRecompose(
    text: String,
    modifier: Modifier,
    fontSize: Long,
    letterSpacing: Long,
    fontWeight: FontWeight,
    alignment: TextAlign,
    ellipsizeMaxLines: Int,
    keyboardAction: Char,
    maxLines: Int,
) {
    // Forwards to TitleText. The letterSpacing argument becomes fontColor and keyboardAction
    // becomes ellipsizeChar.
    TitleText(
        title = text,
        modifier = modifier,
        size = fontSize,
        fontColor = letterSpacing,
        fontWeight = fontWeight,
        align = alignment,
        ellipsizeMaxLines = ellipsizeMaxLines,
        ellipsizeChar = keyboardAction,
        maxLines = maxLines,
    )
}
