package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * アンバン処理 リクエスト
 *
 * @param token ゲストユーザートークン + 自ユーザーID
 * @param originalUuid 元端末のUUID
 */
data class UserUnbanRequest(
    @k_2(name = "token") val token: String,
    @k_2(name = "original_uuid") val originalUuid: String,

)
