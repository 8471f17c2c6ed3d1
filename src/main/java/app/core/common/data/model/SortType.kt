package app.core.common.data.model

/**
 * The order of the serial screen's title list: newest updates first, or most popular first.
 */
enum class SortType {
    NEWEST,
    POPULARITY,
}
