/*
 * Models the shop list response: Moshi's @Json annotations bind each snake_case JSON key to a
 * camelCase property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The last three properties are nullable and default to null; every other property is non-null
 * with no default. The two lists are arrays, so equals and hashCode compare them by reference, not
 * by their contents.
 */
data class GetShopListResponse(
    @Json(name = "point_asset_list") val pointAssetList: Array<PointAsset>,
    @Json(name = "point_sale") val pointSale: PointSale,
    @Json(name = "minigame_dialog_image_url") val minigameDialogImageUrl: String,
    @Json(name = "about_restore_text") val aboutRestoreText: String,
    @Json(name = "bonus_episode_list") val bonusEpisodeList: Array<BonusEpisode>,
    @Json(name = "minigame_image_url") val minigameImageUrl: String,
    @Json(name = "noah_image_url") val noahImageUrl: String,
    @Json(name = "is_display_noahweb") val isDisplayNoahweb: Int,
    @Json(name = "point_asset_type") val pointAssetType: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "next_priority_asset_type") val nextPriorityAssetType: Int? = null,
    @Json(name = "minigame_intro_image_url") val minigameIntroImageUrl: String? = null,
    @Json(name = "minigame_result_image_url") val minigameResultImageUrl: String? = null
)
