package app.sort

/**
 * The order of a title's episode list. value is stored per title and passed in bundles
 * ("episode_sort_value").
 */
enum class SortOrder(@JvmField val value: Int) {
    ASC(0),
    DESC(1),
}
