package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * プッシュ通知設定保存レスポンス
 *
 * @param errorMessage エラーメッセージ
 * @param responseCode ステータスコード
 * @param status ステータス
 * @param pushNotificationNotice プッシュ通知の設定状況
 */
data class UserPushNotificationSaveResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "push_notification_notice") val pushNotificationNotice: Int? = null

)
