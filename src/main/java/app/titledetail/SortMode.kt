package app.titledetail

/**
 * The title detail's chosen sort mode; NONE until one is chosen.
 */
enum class SortMode {
    NONE,

    /** The sort popup is showing. */
    SHOWING
}
