package com.calvotor.mage2.definition

/** The names that the app sends to the KARTE tracker, and the query that turns it off in a page. */
enum class MeasurementKarteDefinedEventName(val rawValue: String) {
    /** The view event of a page opened in the web view screen. */
    WEBVIEW("webview"),

    /** Appended to a page's URL so that the tracker inside the page does not run. */
    WEBVIEW_QUERY_TRACKER_DEACTIVATE("_karte_tracker_deactivate"),
}
