package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * @param pointBackRateList 複数ポイントバック率
 * @param comicPointBackRateList マンガ: 複数ポイントバック率
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class TitlePointbackResponse (

    @k_2(name = "point_back_rate_list")
    val pointBackRateList: Array<TitlePointback>,

    @k_2(name = "comic_point_back_rate_list")
    val comicPointBackRateList: Array<TitlePointback>,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String

)
