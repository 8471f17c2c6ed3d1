/*
 * Carries one bookmark notice: its kind, the episode, magazine or comic it points to, and the
 * page, with the kind printed by name.
 */
package app.purchase

data class BookmarkNotify(
    val notifyType: Int,
    val episodeId: Int?,
    val magazineId: Int?,
    val comicId: Int?,
    val page: Int
) {
    // notifyType is printed by name: 1 RENTAL, 2 RENTAL_EXPIRED, 3 FAILED, 4 OTHER
    override fun toString(): String {
        // Any value outside 1 to 4 prints as the text null.
        val typeName = when (notifyType) {
            1 -> "RENTAL"
            2 -> "RENTAL_EXPIRED"
            3 -> "FAILED"
            4 -> "OTHER"
            else -> "null"
        }
        return "BookmarkNotify(notifyType=$typeName, episodeId=$episodeId, magazineId=$magazineId, comicId=$comicId, page=$page)"
    }
}
