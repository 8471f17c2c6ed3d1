package app.ui.scrolltabs

import androidx.compose.ui.unit.Dp

/** Where one tab of [ScrollableTabRow] sits: its left edge in the row and its width. */
data class ComicDetailSection(val offset: Dp, val width: Dp)
