package app.ui.unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** This many dp as a text size: the size stays fixed whatever the user's font scale. */
@Composable
fun Int.toTextUnit(): TextUnit = with(LocalDensity.current) { this@toTextUnit.dp.toSp() }
