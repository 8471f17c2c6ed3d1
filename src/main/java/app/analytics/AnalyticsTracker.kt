package app.analytics

import android.os.Bundle
import app.enums.AnalyticsEvent
import app.purchase.ApiLookups
import io.karte.android.tracking.Tracker
import tracking.FirebaseTracker

/**
 * Sends analytics events and user properties to Firebase Analytics and KARTE. Events logged
 * before Firebase is started wait in pendingEvents until the next screen view flushes them.
 * A property target is a set of flags: 1 Firebase, 2 KARTE.
 */
object AnalyticsTracker {

    class PendingEvent(val name: String, val params: Bundle?)

    @JvmStatic
    val instance: AnalyticsTracker get() = this

    @JvmStatic
    val pendingEvents = mutableListOf<PendingEvent>()

    /** KARTE user attributes by property index, sent by flush. */
    @JvmStatic
    val customDimensions = LinkedHashMap<Int, Any?>()

    /**
     * Logs event with params. An "action" entry replaces the Firebase event name and a "value"
     * entry goes in as a Long; KARTE gets the event name and all params.
     */
    @JvmStatic
    fun logEvent(event: AnalyticsEvent, params: Map<*, *>?) {
        var name = event.eventName
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            when (key.toString()) {
                "action" -> name = value.toString()
                "value" -> bundle.putLong("value", (value as Number).toLong())
                else -> bundle.putString(key.toString(), value.toString())
            }
        }
        logEvent(name, bundle)
        Tracker.track(event.eventName, params?.entries?.associate { it.key.toString() to it.value })
    }

    /** Logs to Firebase, or queues the event while Firebase is not started. */
    fun logEvent(name: String, params: Bundle?) {
        val analytics = FirebaseTracker.analytics
        if (analytics == null) {
            pendingEvents.add(PendingEvent(name, params))
        } else {
            analytics.logEvent(name, params)
        }
    }

    @JvmStatic fun track(event: AnalyticsEvent, params: Map<*, *>?) = logEvent(event, params)
    @JvmStatic fun trackEvent(event: AnalyticsEvent, params: Map<*, *>?) = logEvent(event, params)
    @JvmStatic fun sendEvent(event: AnalyticsEvent, params: Map<*, *>?) = logEvent(event, params)

    /** Sets the user property of the given index (see ApiLookups.getUserPropertyName). */
    @JvmStatic
    fun setDimension(target: Int, index: Int, value: Any?) {
        if (target and 1 != 0) {
            FirebaseTracker.analytics?.setUserProperty(ApiLookups.getUserPropertyName(index), value?.toString())
        }
        if (target and 2 != 0) {
            customDimensions[index] = value
        }
    }

    @JvmStatic fun setDimension(index: Int, value: Any?) = setDimension(1, index, value)
    @JvmStatic fun setAttribute(target: Int, index: Int, value: Any?) = setDimension(target, index, value)
    @JvmStatic fun setProperty(index: Int, value: Any?) = setDimension(2, index, value)

    /** Sends the KARTE user attributes. */
    @JvmStatic
    fun flush() {
        if (customDimensions.isEmpty()) return
        val values = LinkedHashMap<String, Any?>()
        for ((index, value) in customDimensions) values[ApiLookups.getUserPropertyName(index)] = value
        Tracker.track("identify", values)
    }

    @JvmStatic fun send() = flush()
    @JvmStatic fun removeCollectionAddedCount() = flush()
}
