package app.comic.model

/** The episode before the one in the viewer. */
data class PreviousEpisode(
    val episodeId: Int,
    val titleId: Int
)
