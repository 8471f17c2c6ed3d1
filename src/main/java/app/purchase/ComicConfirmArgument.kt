/*
 * Immutable value holder for a comic purchase confirmation: ids, display text and cover, point
 * amounts, viewer direction and offline preference, with data-class equality and copying.
 */
package app.purchase

data class ComicConfirmArgument (
        @JvmField val confirmId: Long,
        val comicId: Int,
        val comicName: String,
        val authorText: String,
        val coverImageUrl: String,
        val accountPoint: Int,
        val comicPoint: Int,
        val discountPoint: Int,
        val pointBack: Int,
        val campaignText: String?,
        val viewerDirectionInteger: Int,
        val isOfflineViewerPrioritized: Boolean
)
