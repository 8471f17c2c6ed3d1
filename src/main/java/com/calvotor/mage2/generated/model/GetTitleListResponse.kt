package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Two instances with identical titles are unequal unless they share the same titleList array.
 */
data class GetTitleListResponse(
        /** [Title] のリスト */
        @k_2(name = "title_list") val titleList: Array<Title>,
        /** エラーの詳細 */
        @k_2(name = "error_message") val errorMessage: String,
        /** レスポンスコード */
        @k_2(name = "response_code") val responseCode: Int,
        /** ステータス */
        @k_2(name = "status") val status: String
)
