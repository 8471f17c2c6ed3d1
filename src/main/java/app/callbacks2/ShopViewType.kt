package app.callbacks2

/**
 * The item layouts of the point shop's list. The ordinal is the RecyclerView view type.
 */
enum class ShopViewType {
    NONE,
    BONUS_GUIDANCE,
    CAMPAIGN_BANNER,
    POINT_ASSET,
    ACT_ON_SETTLEMENT,
    BONUS_EPISODE,
    EMPTY_PRIMARY,
    EMPTY_SECONDARY,
}
