package app.core.data.common.entity

/**
 * The kind of point packs a shop page sells. The ordinal is the API's point_asset_type and the
 * "asset_type" argument of the shop screens.
 */
enum class AssetType {
    ANY,
    NORMAL,
    NEW,
    SPECIAL_OFFER,
    GOOGLE_PLAY_POINT;

    val code: Int get() = ordinal
}
