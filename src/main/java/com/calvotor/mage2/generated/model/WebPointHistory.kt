package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * @property point ポイント
 * @property purchaseTime 購入日時
 * @property startTime 開始日時
 * @property finishTime 終了日時
 */
data class WebPointHistory(
    @Json(name = "point")
    val point: Int,
    @Json(name = "purchase_time")
    val purchaseTime: String,
    @Json(name = "start_time")
    val startTime: String? = null,
    @Json(name = "finish_time")
    val finishTime: String? = null
)
