/*
 * Forwards every argument unchanged to ActionButton3; the only difference is that modifier
 * defaults to Modifier, so callers may omit it.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

@Composable
fun ActionButtonLambda(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    borderWidth: Float,
    borderColor: Long,
    rounded: Boolean,
    highlighted: Boolean,
    paddedText: Boolean,
    showArrow: Boolean,
    fontSize: TextUnit,
    highlightColorRes: Int,
    defaultColorRes: Int,
) {
    // Named arguments keep each value mapped to the right parameter even if ActionButton3 reorders
    // its list, as long as the names stay the same.
    ActionButton3(
        label = label,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        borderWidth = borderWidth,
        borderColor = borderColor,
        rounded = rounded,
        highlighted = highlighted,
        paddedText = paddedText,
        showArrow = showArrow,
        fontSize = fontSize,
        highlightColorRes = highlightColorRes,
        defaultColorRes = defaultColorRes,
    )
}
