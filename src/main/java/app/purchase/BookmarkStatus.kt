/*
 * Holds a saved bookmark's target ids, page, badge, expiry text and flags; only isViewing can be
 * reassigned.
 */
package app.purchase

data class BookmarkStatus(
    @JvmField var isViewing: Boolean,
    @JvmField val episodeId: Int?,
    @JvmField val magazineId: Int?,
    @JvmField val comicId: Int?,
    @JvmField val page: Int,
    @JvmField val badge: Int,
    @JvmField val expired: String?,
    @JvmField val isOfflineViewerPrioritized: Boolean
)
