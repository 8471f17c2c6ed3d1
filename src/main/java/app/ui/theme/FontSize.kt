package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A text size of size sp that does not grow with the user's font scale, so that text keeps its
 * place in fixed-size badges and balloons.
 */
@Composable
fun fontSizeOf(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp
