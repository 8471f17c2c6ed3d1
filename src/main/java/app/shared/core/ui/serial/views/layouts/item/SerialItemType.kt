package app.shared.core.ui.serial.views.layouts.item

/**
 * The rows of a serial weekday list on its two-column grid: the sort header and the feature row
 * span both columns; title rows take one column each and get the list spacing (layoutKind 2).
 */
enum class SerialItemType(val spanSize: Int, val layoutKind: Int) {
    SORT_AREA(2, 0),
    FEATURE(2, 1),
    LIST(1, 2),
    DEFINE_END(1, 2)
}
