/*
 * Renders the expiry row of the list. It parses a time kept in preferences and the badge's
 * latestLikeTime, both in a fixed GMT-0500 zone, compares the two, and passes the badge, four
 * click actions and the comparison result to topMenu.
 */
package app.mypage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.imageload.DateUtility
import app.prefs2.PrefsManager
import app.settings.NavigationActions
import app.viewmodel.Badge
import java.util.TimeZone

class ExpiryItem(
    private val onValidClick: NavigationActions,
    private val onUseClick: NavigationActions,
    private val onDetailClick: NavigationActions,
    private val onHelpClick: NavigationActions,
    private val expiryState: State<Badge?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val commentLatestLikeTime = PrefsManager.commentLatestLikeTime
        val cookieTimeZone = TimeZone.getTimeZone("GMT-0500")
        val serverDate = DateUtility.parseDate(
            commentLatestLikeTime,
            timeZone = cookieTimeZone
        )
        val latestLikeTime = expiryState.value?.latestLikeTime
        val cookieTimeZone2 = TimeZone.getTimeZone("GMT-0500")
        val expiredDate = DateUtility.parseDate(
            latestLikeTime,
            timeZone = cookieTimeZone2
        )
        // The flag given to topMenu is true only when compareDates returns a positive value, with
        // the stored time as the first argument and the badge time as the second. The badge is
        // read from expiryState during composition, so a new badge value recomposes this row and
        // recomputes the flag.
        val compareDates = DateUtility.compareDates(serverDate, expiredDate)
        topMenu(
            expiryState.value,
            onValidClick,
            onUseClick,
            onDetailClick,
            onHelpClick,
            compareDates > 0
        )
    }
}
