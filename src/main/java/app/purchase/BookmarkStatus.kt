package app.purchase

/**
 * isViewing is the only mutable field; the rest stay fixed once built.
 */
data class BookmarkStatus(
    var isViewing: Boolean,
    val episodeId: Int?,
    val magazineId: Int?,
    val comicId: Int?,
    val page: Int,
    val badge: Int,
    val expired: String?,
    val isOfflineViewerPrioritized: Boolean
)
