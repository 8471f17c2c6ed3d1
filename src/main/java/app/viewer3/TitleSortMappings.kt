package app.viewer3

/**
 * The when mapping of the stored titles' update-date order, over the bookcase's purchased-list
 * sort codes (1 to 5, as FetchPurchasedTitles sends them; 4 and 5 are the download-date orders,
 * read from this database): a code's ordinal to its branch, 1 for DESC (code 4, newest first) and
 * 0 for the rest (oldest first).
 */
object TitleSortMappings {
    @JvmField
    val order: IntArray = IntArray(5).also { it[3] = 1 }
}
