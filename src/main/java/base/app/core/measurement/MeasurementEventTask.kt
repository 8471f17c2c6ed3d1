package base.app.core.measurement

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.enums.AnalyticsEvent

/**
 * Stocks an event so that it is logged right after the next screen view (ScreenAction flushes
 * AnalyticsTracker.pendingEvents once the view is sent).
 */
class MeasurementEventTask(
    private val event: AnalyticsEvent,
    private val properties: Map<String, Any>?
) : () -> Unit {

    override fun invoke() {
        val bundle = Bundle()
        properties?.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        AnalyticsTracker.pendingEvents.add(AnalyticsTracker.PendingEvent(event.eventName, bundle))
    }
}
