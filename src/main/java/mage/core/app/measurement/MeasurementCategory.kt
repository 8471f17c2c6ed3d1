package mage.core.app.measurement

/** User property categories that carry a label; index is their index in ApiLookups.getUserPropertyName. */
enum class MeasurementCategory(val index: Int) {
    BILLING(1),
}
