/*
 * Moshi maps the profile-icon reply's JSON keys onto properties, with icon_list and
 * current_icon_id nullable and defaulting to null, unlike the error, code and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetProfileIconListResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "icon_list") val iconList: Array<ProfileIcon>? = null,
    @Json(name = "current_icon_id") val currentIconId: Int? = null
)
