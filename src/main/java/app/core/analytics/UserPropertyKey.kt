package app.core.analytics

/** User properties set through MeasurementSender; index is their index in ApiLookups.getUserPropertyName. */
enum class UserPropertyKey(val index: Int) {
    TITLE_DESCRIPTOR(21),
}
