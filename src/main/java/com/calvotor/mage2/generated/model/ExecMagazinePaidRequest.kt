package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 雑誌課金リクエスト
 *
 * @param magazineId 雑誌ID
 * @param paidPoint 消費ポイント
 */
data class ExecMagazinePaidRequest(
    @k_2(name = "magazine_id")
    val magazineId: Int,
    @k_2(name = "paid_point")
    val paidPoint: Int,
)
