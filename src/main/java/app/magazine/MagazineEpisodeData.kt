/*
 * Immutable row for one magazine episode: its ids, title name, thumbnail URL and unread flag.
 */
package app.magazine

import com.calvotor.mage2.generated.model.Episode

data class MagazineEpisodeData(
    val episodeId: Int,
    val episode: Episode,
    val titleId: Int,
    val titleName: String,
    val thumbnailUrl: String,
    val isNotRead: Boolean,
)
