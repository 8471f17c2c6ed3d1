/*
 * Holds one decoded title-list reply; its Title array has no default and cannot be null, unlike
 * the event reply's lists.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetTitleListResponse(
        /** [Title] のリスト */
        @Json(name = "title_list") val titleList: Array<Title>,
        /** エラーの詳細 */
        @Json(name = "error_message") val errorMessage: String,
        /** レスポンスコード */
        @Json(name = "response_code") val responseCode: Int,
        /** ステータス */
        @Json(name = "status") val status: String
)
