package app.comic.model

/**
 * The comic volume that follows the one in the viewer: its id, its label, its volume name (null
 * when the volume's details are not loaded) and the comic's name.
 */
data class NextComic(
    val comicId: Int,
    val label: String?,
    val volume: String?,
    val comicName: String?
)
