package app.integrity

/**
 * The order of title search results. value is the search API's sort parameter.
 */
enum class SortOrder(val value: String) {
    FAVORITE("favorite"),
    RELEASE_DATE("new"),
    ABC_ORDER("name"),
}
