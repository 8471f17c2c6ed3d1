package app.reservation

/**
 * One entry of a comic reservation list, in the form that SortComparator kinds 0 to 2 order it:
 * by the list's first key, then [sortOrder], then [id], and among ties entries of [status] 1 last.
 */
class ReservationSortEntry(
    @JvmField val id: Int,
    @JvmField val sortOrder: Int,
    @JvmField val status: Int,
)
