package app.viewer3

import app.sort.SortOrder

/**
 * The when mapping of the title DAO's update-date order: a SortOrder ordinal to its branch, 1 for
 * DESC (newest first) and 0 for the rest (oldest first).
 */
object TitleSortMappings {
    @JvmField
    val order: IntArray = IntArray(SortOrder.values().size).also { it[SortOrder.DESC.ordinal] = 1 }
}
