package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * ポイントバック
 *
 * @param condPayPoint ポイントバックの対象になる支払いポイント
 * @param rate ポイントバック率
 */
data class TitlePointback (

    @Json(name = "cond_pay_point")
    val condPayPoint: Int,

    @Json(name = "rate")
    val rate: Int

)
