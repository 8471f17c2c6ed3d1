package app.tracking

import app.analytics.AnalyticsTracker
import app.home.block.ScreenAction

/**
 * Reports screen views. The screen is the 1-based index into ApiLookups.getScreenName, and kind
 * is the ScreenAction kind, which reports a screen view for every kind above 1.
 */
object ScreenTracker {

    @JvmStatic
    fun sendScreen(screen: Int, kind: Int, screenClass: Any?) {
        ScreenAction(screen, kind, AnalyticsTracker, screenClass, null).invoke()
    }
}
