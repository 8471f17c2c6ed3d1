package app.shared.core.measurement

import android.app.Activity
import app.analytics.AnalyticsTracker
import app.core.analytics.UserPropertyKey
import app.enums.AnalyticsEvent
import app.tracking.ScreenTracker
import mage.core.app.measurement.MeasurementCategory
import mage.core.app.tracking.MeasurementLabels

/**
 * Sends the screens' measurement events, screen views and user properties to the analytics
 * trackers (Firebase and KARTE, through AnalyticsTracker).
 */
object MeasurementSender {

    /** Which trackers a user property goes to, as AnalyticsTracker's target flags. */
    enum class Target(val flags: Int) {
        Firebase(1),
        Karte(2),
        All(3),
    }

    /** The same sender, under the name that some callers reach it by. */
    val tracker: MeasurementSender get() = this

    fun send(activity: Activity, event: AnalyticsEvent, properties: Map<String, Any>?) {
        AnalyticsTracker.logEvent(event, properties)
    }

    fun sendEvent(activity: Activity, event: AnalyticsEvent, properties: Map<String, Any>?) {
        send(activity, event, properties)
    }

    /** Reports the screen view, with the activity's class as the screen class. */
    fun sendScreenView(activity: Activity, screen: MeasurementScreen, properties: Map<String, Any>?) {
        ScreenTracker.sendScreen(screen.index, 4, activity.javaClass.simpleName)
    }

    fun setUserProperty(target: Target, key: UserPropertyKey, value: String) {
        AnalyticsTracker.setDimension(target.flags, key.index, value)
    }

    /** Stores the category's new label and sets it as the user property of that category. */
    fun sendWithLabel(category: MeasurementCategory, label: String) {
        MeasurementLabels.setLabel(category, label)
        AnalyticsTracker.setDimension(Target.All.flags, category.index, label)
    }

    /** Sends the user properties set so far to KARTE. */
    fun flush() {
        AnalyticsTracker.flush()
    }
}
