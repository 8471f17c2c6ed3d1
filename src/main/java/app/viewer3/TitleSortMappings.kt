package app.viewer3

/**
 * The when mapping of the stored titles' update-date order, over the bookcase's purchased-list
 * sort codes (1 to 5; codes 4 and 5 are the lists read from this database): a code's ordinal to
 * its branch, 1 for DESC (newest first, code 4) and 0 for the rest (oldest first).
 */
object TitleSortMappings {
    @JvmField
    val order: IntArray = IntArray(5).also { it[3] = 1 }
}
