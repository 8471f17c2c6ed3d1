package app.entity

/**
 * The order of a title's volume (comic) list. value is stored per title as the sort value, codes
 * starting at 1 like the episode order.
 */
enum class BulkBuyOptions(@JvmField val value: Int) {
    ASC(1),
    DESC(2),
}
