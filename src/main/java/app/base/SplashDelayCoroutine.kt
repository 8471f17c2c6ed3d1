/*
 * Opens FirstPageActivity and finishes the splash activity. First it suspends for whatever remains
 * of a one-second minimum counted from startTimeMillis. For example, 300 ms elapsed gives a 700 ms
 * wait, and 1200 ms gives none.
 */
package app.base

import app.navigation.ActivityLauncher
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.splashDelayCoroutine(
    activity: SplashActivity
) {
    // Keep the splash screen visible for at least one second
    val timeDiff = System.currentTimeMillis() - activity.startTimeMillis
    if (timeDiff < 1000L) {
        delay(1000L - timeDiff)
    }

    ActivityLauncher.start(
        activity,
        FirstPageActivity::class.java
    )
    activity.finish()
}
