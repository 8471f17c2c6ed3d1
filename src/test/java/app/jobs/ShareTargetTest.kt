package app.jobs

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.enums.AnalyticsEvent
import com.calvotor.mage2.app.ShareBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.FirebaseTracker

/**
 * J37, the share chooser's callback: the manifest's ShareBroadcastReceiver logs the app the user
 * shared to (COMMENT_TOP_SHARE_CLICK with its share_sns code) through AnalyticsTracker.
 */
@RunWith(RobolectricTestRunner::class)
class ShareTargetTest {
    @Test
    fun logsTheChosenAppsCode() {
        // No consent on this device: Firebase is not started, so the events wait to be flushed.
        FirebaseTracker.analytics = null
        AnalyticsTracker.pendingEvents.clear()
        val context = RuntimeEnvironment.getApplication()

        for (chosen in listOf(ComponentName("jp.naver.line.android", "jp.naver.line.android.activity.SelectChatActivity"), null)) {
            val intent = Intent(context, ShareBroadcastReceiver::class.java)
            if (chosen != null) intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen)
            context.sendBroadcast(intent)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(AnalyticsEvent.COMMENT_TOP_SHARE_CLICK.eventName to "4", AnalyticsEvent.COMMENT_TOP_SHARE_CLICK.eventName to "5"),
            AnalyticsTracker.pendingEvents.map { it.name to it.params?.getString("share_sns") })
    }
}
