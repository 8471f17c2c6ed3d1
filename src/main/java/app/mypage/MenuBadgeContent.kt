/*
 * Builds the indicator slot for the notice menu item, drawing a count icon at the top of the
 * enclosing box only when the unread count is positive.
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
import app.viewmodel.Badge
import kotlin.math.min

// Badge with the unread notice count, capped at 99
fun MenuBadgeContent(badge: Badge?): @Composable BoxScope.() -> Unit = {
    val count = badge?.unreadNoticeCount ?: 0
    if (count > 0) {
        // A null badge counts as 0 and draws nothing; larger counts are capped, so 250 shows as 99
        // while 7 stays 7.
        val displayNum = min(count, 99)
        NoticeBarIcon(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = 24.dp)
                .padding(top = 6.dp)
                .size(16.dp),
            text = displayNum,
        )
    }
}
