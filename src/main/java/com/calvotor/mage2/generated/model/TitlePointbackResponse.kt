package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * @param pointBackRateList 複数ポイントバック率
 * @param comicPointBackRateList マンガ: 複数ポイントバック率
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class TitlePointbackResponse (

    @Json(name = "point_back_rate_list")
    val pointBackRateList: Array<TitlePointback>,

    @Json(name = "comic_point_back_rate_list")
    val comicPointBackRateList: Array<TitlePointback>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String

)
