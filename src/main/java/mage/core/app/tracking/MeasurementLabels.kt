package mage.core.app.tracking

import mage.core.app.measurement.MeasurementCategory

/** The current label of each measurement category, as last sent by MeasurementSender.sendWithLabel. */
object MeasurementLabels {

    private val labels = HashMap<MeasurementCategory, String>()

    fun getLabel(category: MeasurementCategory): String? = labels[category]

    fun setLabel(category: MeasurementCategory, label: String) {
        labels[category] = label
    }
}
