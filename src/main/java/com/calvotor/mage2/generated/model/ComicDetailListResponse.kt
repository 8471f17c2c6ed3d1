/*
 * Holds a decoded comic-list reply, with Moshi binding each snake_case JSON key named in @Json to
 * its property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Both arrays may be null, and as data-class properties they compare by reference, not by content.
 */
data class ComicDetailListResponse (
    /* エラーメッセージ */
    @Json(name = "error_message")
    val errorMessage: kotlin.String,
    /* レスポンスコード */
    @Json(name = "response_code")
    val responseCode: kotlin.Int,
    /* ステータス */
    @Json(name = "status")
    val status: kotlin.String,
    @Json(name = "comic_list")
    val comicList: kotlin.Array<com.calvotor.mage2.generated.model.ComicDetail>? = null,
    @Json(name = "comic_point_back_rate_list")
    val comicPointBackRateList: kotlin.Array<com.calvotor.mage2.generated.model.TitlePointback>? = null
) {

}
