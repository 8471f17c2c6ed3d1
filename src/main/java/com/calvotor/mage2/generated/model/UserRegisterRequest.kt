package com.calvotor.mage2.generated.model

import t6.k_2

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
    @k_2(name = "device") val device: String,
    @k_2(name = "locale") val locale: String,
    @k_2(name = "original_uuid") val originalUuid: String,
    @k_2(name = "os_version") val osVersion: String,
    @k_2(name = "platform") val platform: Int,
    @k_2(name = "tablet") val tablet: Int,
    @k_2(name = "timezone") val timezone: String,
    @k_2(name = "regid") val regid: String? = null,
    @k_2(name = "is_overwrite") val isOverwrite: Int? = null,
    @k_2(name = "token") val token: String? = null,
    @k_2(name = "nonce") val nonce: String? = null

)
