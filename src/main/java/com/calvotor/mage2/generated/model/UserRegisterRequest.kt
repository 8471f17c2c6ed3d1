package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * ユーザ登録リクエスト
 *
 * @param device デバイス名
 * @param locale ロケール
 * @param originalUuid 元端末のUUID
 * @param osVersion OSバージョン
 * @param platform プラットフォーム
 * @param tablet デバイスタイプ(0:スマートフォン 1:タブレット)
 * @param timezone タイムゾーン
 * @param regid 端末トークン
 * @param isOverwrite 機種変更以外での移行可否
 * @param token ゲストユーザトークン
 * @param nonce リクエストの一意識別子
 */
data class UserRegisterRequest(
    @Json(name = "device") val device: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "original_uuid") val originalUuid: String,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "platform") val platform: Int,
    @Json(name = "tablet") val tablet: Int,
    @Json(name = "timezone") val timezone: String,
    @Json(name = "regid") val regid: String? = null,
    @Json(name = "is_overwrite") val isOverwrite: Int? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "nonce") val nonce: String? = null

)
