package app.viewmodel

/**
 * A title of the top screen's editor grid: the grid's id, image and link with the title's name,
 * scores and texts.
 */
data class GridSelection(
    val id: Int,
    val titleId: Int,
    val titleName: String,
    val favoriteScore: Int,
    val favoriteDisplay: Int,
    val supportScore: Int,
    val supportDisplay: Int,
    val shortIntroductionText: String,
    val campaignText: String,
    val thumbnailImageUrl: String,
    val urlScheme: String,
) {
    /** The grid's id, as the grid click looks it up in its block. */
    val gridId: Int get() = id
}
