package app.sort

/**
 * The order of a title's episode list. value is the API's episode_order, stored per title and
 * passed in bundles ("episode_sort_value"); codes start at 1 like the other API enums.
 */
enum class SortOrder(@JvmField val value: Int) {
    ASC(1),
    DESC(2),
}
