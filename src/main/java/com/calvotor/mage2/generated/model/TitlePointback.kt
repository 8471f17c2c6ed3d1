package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * ポイントバック
 *
 * @param condPayPoint ポイントバックの対象になる支払いポイント
 * @param rate ポイントバック率
 */
data class TitlePointback (

    @k_2(name = "cond_pay_point")
    val condPayPoint: Int,

    @k_2(name = "rate")
    val rate: Int

)
