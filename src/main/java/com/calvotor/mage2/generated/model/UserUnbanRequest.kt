package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * アンバン処理 リクエスト
 *
 * @param token ゲストユーザートークン + 自ユーザーID
 * @param originalUuid 元端末のUUID
 */
data class UserUnbanRequest(
    @Json(name = "token") val token: String,
    @Json(name = "original_uuid") val originalUuid: String,

)
