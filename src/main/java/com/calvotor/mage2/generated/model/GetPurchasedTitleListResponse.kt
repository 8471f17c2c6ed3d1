/*
 * Models one purchased-titles JSON reply that Moshi decodes, mapping each snake_case key named in
 * @Json onto a property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every property is declared non-nullable, error_message included.
 */
data class GetPurchasedTitleListResponse(

    @Json(name = "title_id_list")
    val titleIdList: Array<kotlin.Int>,

    @Json(name = "title_list")
    val titleList: Array<Title>,

    @Json(name = "title_magazine_list")
    val titleMagazineList: Array<TitleMagazine>,

    @Json(name = "error_message")
    val errorMessage: kotlin.String,

    @Json(name = "response_code")
    val responseCode: kotlin.Int,

    @Json(name = "status")
    val status: kotlin.String
)
