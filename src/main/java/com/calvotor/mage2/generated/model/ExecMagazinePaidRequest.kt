package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 雑誌課金リクエスト
 *
 * @param magazineId 雑誌ID
 * @param paidPoint 消費ポイント
 */
data class ExecMagazinePaidRequest(
    @Json(name = "magazine_id")
    val magazineId: Int,
    @Json(name = "paid_point")
    val paidPoint: Int,
)
