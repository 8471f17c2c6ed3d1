package app.core.common.model

/** A grid of an editor block of the top page joined with its title's data. */
data class GridItem(
    val gridId: Int,
    val titleId: Int,
    val titleName: String,
    val favoriteScore: Int,
    val favoriteDisplay: Int,
    val supportScore: Int,
    val supportDisplay: Int,
    val textIntroductionText: String,
    val campaignText: String,
    val imageUrl: String,
    val urlScheme: String,
)
