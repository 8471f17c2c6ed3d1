package app.core.data.common.entity

import app.state.CodedEnum

/**
 * The kind of point packs a shop page sells. The ordinal is the API's point_asset_type and the
 * "asset_type" argument of the shop screens.
 */
enum class AssetType : CodedEnum {
    ANY,
    NORMAL,
    NEW,
    SPECIAL_OFFER,
    GOOGLE_PLAY_POINT;

    val code: Int @JvmName("codeValue") get() = ordinal

    override fun getCode(): Int = ordinal

    /** The code as the shop's arguments and the API name it. */
    val serverValue: Int get() = ordinal
}
