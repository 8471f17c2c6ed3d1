// Stand-in for the KARTE SDK's event tracker (io.karte.android.tracking), which is not served.
// Events and views are accepted and kept in memory while set up and opted in.
package io.karte.android.tracking

import io.karte.android.KarteApp

object Tracker {

    class Event(val name: String, val values: Map<String, Any?>)

    @JvmStatic
    val events = mutableListOf<Event>()

    @JvmStatic
    @JvmOverloads
    fun track(name: String, values: Map<String, Any?>? = null) {
        if (KarteApp.application != null && !KarteApp.isOptOut) {
            events.add(Event(name, values.orEmpty()))
        }
    }

    @JvmStatic
    @JvmOverloads
    fun view(viewName: String, title: String? = null, values: Map<String, Any?>? = null) {
        track("view", mapOf("view_name" to viewName, "title" to title) + values.orEmpty())
    }
}
