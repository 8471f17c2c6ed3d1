/*
 * Draws the my-page top menu as one full-width row of four equally weighted items for notices,
 * post history, settings and help, with 12 dp spacers between them. Each item gets its own
 * NavigationActions from the caller. Only the first two items get a dotIcon: the notice item shows
 * the unread-count badge built from badge, and the post-history item shows a plain dot controlled
 * by showPostHistoryDot.
 */
package app.mypage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.NavigationActions
import app.ui.notice.MyPageMenuItem
import app.viewmodel.Badge
import com.kodansha.kmanga.R

@Suppress("TestFunctionName")
@Composable
fun topMenu(
    badge: Badge?,
    noticeNavigationActions: NavigationActions,
    postHistoryNavigationActions: NavigationActions,
    settingNavigationActions: NavigationActions,
    helpNavigationActions: NavigationActions,
    showPostHistoryDot: Boolean,
    modifier: Modifier = Modifier,
) {
    // The weighted children take all the free width, so the spacers set the gaps and SpaceEvenly
    // has no space left to spread.
    Row(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .background(colorResource(id = R.color.myPageTopMenuBg))
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // MenuBadgeContent returns a lambda drawn inside the item's box, and a null badge or a
        // zero count draws no badge.
        MyPageMenuItem(
            icon = R.drawable.icon_notice,
            label = stringResource(R.string.my_page_top_menu_button_notice),
            actions = noticeNavigationActions,
            modifier = Modifier.weight(1f),
            dotIcon = MenuBadgeContent(badge)
        )
        Spacer(modifier = Modifier.width(12.dp))
        MyPageMenuItem(
            icon = R.drawable.icon_post_history,
            label = stringResource(R.string.my_page_top_menu_button_post_history),
            actions = postHistoryNavigationActions,
            modifier = Modifier.weight(1f),
            dotIcon = PostHistoryDotContent(showPostHistoryDot),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Settings and help pass no dotIcon, so this call never gives them an indicator.
        MyPageMenuItem(
            icon = R.drawable.icon_setting,
            label = stringResource(R.string.my_page_top_menu_button_setting),
            actions = settingNavigationActions,
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.width(12.dp))
        MyPageMenuItem(
            icon = R.drawable.icon_help,
            label = stringResource(R.string.my_page_top_menu_button_help),
            actions = helpNavigationActions,
            modifier = Modifier.weight(1f),
        )
    }
}
