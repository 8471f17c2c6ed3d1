package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * プッシュ通知設定保存レスポンス
 *
 * @param errorMessage エラーメッセージ
 * @param responseCode ステータスコード
 * @param status ステータス
 * @param pushNotificationNotice プッシュ通知の設定状況
 */
data class UserPushNotificationSaveResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "push_notification_notice") val pushNotificationNotice: Int? = null

)
