/*
 * Builds the post-history item's indicator slot, drawing a textless icon only when showDot is
 * true.
 */
package app.mypage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.notice.NoticeBarIcon

fun PostHistoryDotContent(showDot: Boolean): @Composable BoxScope.() -> Unit = {
    if (showDot) {
        // The alignment, offset, padding and size match the unread-count badge, so both indicators
        // sit at the same spot.
        NoticeBarIcon(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = 24.dp)
                .padding(top = 6.dp)
                .size(16.dp),
        )
    }
}
