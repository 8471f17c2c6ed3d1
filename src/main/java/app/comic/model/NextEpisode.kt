package app.comic.model

/** The episode that follows the one in the viewer, with what its last-page card shows. */
data class NextEpisode(
    val episodeId: Int,
    val titleId: Int,
    val episodeName: String?,
    val thumbnailImageUrl: String?
)
